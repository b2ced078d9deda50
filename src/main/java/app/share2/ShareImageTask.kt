/*
 * Checks an image share in stages, and each stage returns its parent's label either flagged when
 * the check passes or plain when it fails. requestPrimary checks the content synchronously,
 * fetchSecondary checks the storage permission, and fetchTertiary checks the bitmap or downloads
 * the network image. The kind of image comes from shareContent.count, where 0 means a local bitmap
 * and 2 means a network URL. Failed suspend checks tag the plain label with type 16, 32 or 48 and
 * post a toast to the main handler after a 100 ms delay.
 */
package app.share2

import com.wantalk.dralatec.R

import appcontext.AppContextHolder
import app.label.Label
import app.label.toFlagged
import app.label.toPlain
import app.label.withType
import app.ui.util.showToast as showToastByIdWithDuration
import callback.BooleanCallback
import com.baidu.android.util.concurrent.UiThreadUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import android.Manifest
import app.event.ConfigHolder
import app.label.toPlainLabel
import app.permission.PermissionUtils
import app.ui.util.BitmapUtils
import com.baidu.searchbox.discovery.picture.utils.PictureUtils
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 分享图片任务
 */
class ShareImageTask(shareContext: ConfigHolder) : ShareProcessor(shareContext) {
    
    override suspend fun fetchFinal(): Label {
        val base = super.fetchFinal()
        return base.toFlagged()
    }
    
    override suspend fun fetchSecondary(): Label {
        val base = super.fetchSecondary()
        // 检测存储权限
        val context = AppContextHolder.getAppContext()
        // Suspends until the permission request answers, and that answer picks both the toast and
        // the returned label.
        val hasPermission = PermissionUtils.requestPermissionSuspend("share", context, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)
        if (!hasPermission) {
            // 权限不足，显示提示
            UiThreadUtils.getMainHandler().postDelayed(PermissionDeniedToast(), 100)
        }
        // A denied permission gives a plain label with type 16, so the later stages can tell this
        // failure apart from the bitmap failure (32) and the download failure (48).
        return if (hasPermission) base.toFlagged() else base.toPlain().withType(16)
    }

    /**
     * 三级标签校验：按图片类型处理图片（位图或网络图）
     */
    override suspend fun fetchTertiary(): Label {
        val base = super.fetchTertiary()
        val shareContent = shareContext.getShareContent()!!
        // The file branch resumes at once, and the network branch resumes later from
        // DelayedResultCallback. Any other count resumes nothing, so the caller stays suspended
        // until the coroutine is cancelled.
        return suspendCancellableCoroutine { continuation ->
            when (shareContent.count) {
                IMAGE_TYPE_FILE -> {
                    val context = AppContextHolder.getAppContext()
                    if (BitmapUtils.isBitmapAvailable(context, shareContent.thumbnail!!)) {
                        val result = base.toFlagged()
                        // The isActive check keeps a cancelled continuation from being resumed.
                        if (continuation.isActive) continuation.resume(result)
                    } else {
                        UiThreadUtils.getMainHandler().postDelayed(ShowNetworkErrorToast, IMAGE_VALIDATION_DELAY_MS)
                        // An unusable bitmap gives a plain label with type 32, and the
                        // network-error toast is posted before the coroutine resumes.
                        val result = base.toPlain().withType(32)
                        if (continuation.isActive) continuation.resume(result)
                    }
                }
                IMAGE_TYPE_NETWORK -> {
                    val downloadUrl = shareContent.text
                    // This call returns without a result, and the coroutine resumes only when the
                    // callback receives the download outcome.
                    PictureUtils.downloadImageWithCallback(
                        AppContextHolder.getAppContext(),
                        downloadUrl,
                        false,
                        DelayedResultCallback(base, continuation)
                    )
                }
                else -> {
                    // 其他类型不恢复协程
                }
            }
        }
    }

    /**
     * 一级标签校验：内容有效性
     */
    override fun requestPrimary(): Label {
        val base = super.requestPrimary()
        // Missing content fails before any type check runs.
        val shareContent = shareContext.getShareContent() ?: return base.toPlainLabel(INVALID_CONTENT_ERROR)
        return when (shareContent.count) {
            IMAGE_TYPE_FILE -> {
                val thumbnail = shareContent.thumbnail
                // A bitmap that has already been recycled is rejected the same way as a missing
                // one.
                if (thumbnail == null || thumbnail.isRecycled)
                    base.toPlainLabel(INVALID_BITMAP_MESSAGE) else base.toFlagged()
            }
            IMAGE_TYPE_NETWORK -> {
                val url = shareContent.text
                if (url.isNullOrBlank()) base.toPlainLabel("url isNullOrBlank, url=$url") else base.toFlagged()
            }
            else -> base.toPlainLabel("imageType=${shareContent.count}")
        }
    }
    
    /**
     * Shows the same network-error string as ShowNetworkErrorToast, and the failed-download
     * callback posts it.
     */
    internal object ShowRetryToast : Runnable {
        override fun run() {
            showToastByIdWithDuration(
                AppContextHolder.getApplication(),
                R.string.err_network_common,
                true
            )
        }
    }

    internal object ShowNetworkErrorToast : Runnable {
        override fun run() {
            showToastByIdWithDuration(
                AppContextHolder.getApplication(),
                R.string.err_network_common,
                true
            )
        }
    }

    internal object ShowErrorToast : Runnable {
        override fun run() {
            showToastByIdWithDuration(
                AppContextHolder.getApplication(),
                R.string.err_common,
                true
            )
        }
    }

    /**
     * Turns the boolean download outcome into a label: true flags the request, and false posts the
     * retry toast and tags the label with type 48.
     */
    private class DelayedResultCallback(
        private val request: Label,
        private val continuation: CancellableContinuation<Label>
    ) :
        BooleanCallback {
        override fun onResult(result: Boolean) {
            val resultLabel: Label = if (result) {
                request.toFlagged()
            } else {
                UiThreadUtils.getMainHandler().postDelayed(ShowRetryToast, 100)
                request.toPlain().withType(48)
            }
            // Resume only if the waiting coroutine has not been cancelled
            if (continuation.isActive) {
                continuation.resume(resultLabel)
            }
        }
    }

    /**
     * A new instance is posted for each permission denial, and each one shows the
     * storage-permission toast.
     */
    internal class PermissionDeniedToast : Runnable {
        override fun run() {
            showPermissionToast()
        }
    }

    companion object {
        /**
         * These values are compared with shareContent.count, and any other value fails
         * requestPrimary with the count in its message.
         */
        private const val IMAGE_TYPE_FILE = 0
        private const val IMAGE_TYPE_NETWORK = 2
        private const val IMAGE_VALIDATION_DELAY_MS = 100L
        private const val INVALID_CONTENT_ERROR = "material is null"
        private const val INVALID_BITMAP_MESSAGE = "bitmap is error"

        /**
         * Delegates to showToast, which shows the storage-permission string with the long-duration
         * flag.
         */
        fun showPermissionToast() {
            showToast()
        }
        
        fun showToast() {
            showToastByIdWithDuration(AppContextHolder.getApplication(), R.string.netsharesdk_privacy_permission_storage_name, true)
        }
    }
}
