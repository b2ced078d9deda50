/*
 * Saves a shared image to device storage for the share menu. share validates its input and, below
 * Android Q without the storage permission group, requests it and resumes through
 * ImageSaveCallback; otherwise it saves directly. saveImageObject picks the URL, byte or bitmap
 * path by image type, and each path ends in saveBitmap, with URLs loading asynchronously and
 * returning through onImageLoaded. Failures reach shareListener with a numeric code, and success
 * shows a toast and then calls onSuccess(null). setShareCallback must be called before share for
 * results to be reported.
 */
package share.image

import com.wantalk.dralatec.R

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import app.share4.ImageStoreUtils
import app.sharing.ShareServices
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.searchbox.permission.DangerousPermissionUtils
import com.baidu.searchbox.socialshare.ShareCallback
import com.baidu.searchbox.socialshare.bean.BaiduShareContent
import com.baidu.share.widget.MenuItem
import imageloader.UrlImageLoader
import sharemodel.ShareImage
import statistics.ShareStatistics
import java.io.File

/**
 * 图片分享
 */
internal class ImageShareHelper : ShareHandler {
    /**
     * Receives every outcome; when null, failures and successes go unreported apart from the
     * success toast.
     */
    var shareListener: ShareCallback? = null

    override fun setShareCallback(shareCallback: ShareCallback?) {
        shareListener = shareCallback
    }

    override fun share(
        context: Context?,
        shareContent: BaiduShareContent?,
        menuItem: MenuItem?
    ) {
        // Code 256 marks missing arguments, 259 invalid content, and 262 any failure at the save
        // stage.
        if (context == null || shareContent == null || menuItem == null) {
            shareListener?.onFail(256, "context, shareContent, menuItem is null")
            return
        }

        val contentObject = shareContent.shareContentObject
        // Only contentType 3 is accepted, and an object whose type is -1 is rejected.
        if (shareContent.contentType != 3 || contentObject == null || contentObject.type == -1) {
            shareListener?.onFail(259, "imageObject is invalid")
            return
        }

        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        // Below Q both storage permissions must already be held or a request is made; from Q on
        // the save proceeds without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            !DangerousPermissionUtils.isPermissionGroupGranted(context, *permissions)
        ) {
            requestStoragePermission(context, permissions, ImageSaveCallback(this, context, contentObject))
        } else {
            saveImageObject(context, contentObject)
        }

        // Recorded as soon as the save or permission request starts, before its asynchronous
        // outcome is known and whether or not it succeeds.
        ShareStatistics.recordImageSave()
    }

    fun requestStoragePermission(
        context: Context,
        permissions: Array<String>,
        callback: PermissionResultCallback
    ) {
        // Request code 10000 must match the check in onPermissionResult, or the result is ignored.
        DangerousPermissionUtils.requestPermissions(
            "checkExternalStorageDownload",
            context,
            permissions,
            10000,
            PermissionResultAdapter(callback)
        )
    }

    fun saveBitmap(context: Context, originalBitmap: Bitmap?) {
        // A recycled bitmap cannot be copied or compressed, so it fails before any file is
        // created.
        if (originalBitmap == null || originalBitmap.isRecycled) {
            shareListener?.onFail(262, "bitmap recycled")
            return
        }

        // Create a mutable copy of the bitmap
        val bitmap = originalBitmap.copy(
            originalBitmap.config ?: Bitmap.Config.ARGB_8888,
            true
        )

        val contentResolver = context.contentResolver
        // The millisecond timestamp gives the file name, and the .png suffix also decides the
        // format chosen by getCompressFormat.
        val imageName = System.currentTimeMillis().toString() + ".png"
        // One-slot holder that createImageUri can fill with a File, later passed to
        // markUriComplete.
        val tags = arrayOfNulls<File>(1)

        val imageUri = ImageStoreUtils.createImageUri(contentResolver, imageName, tags)
        if (imageUri == null) {
            shareListener?.onFail(262, "save fail, save uri = null")
            return
        }

        // Compress and save the image
        val outStream = runCatching { contentResolver.openOutputStream(imageUri) }.getOrNull()
        // An exception from openOutputStream is caught by runCatching and handled like a null
        // stream.
        if (outStream == null) {
            shareListener?.onFail(262, "save fail, output stream = null")
            return
        }
        // use closes the stream even if compress throws; markUriComplete runs after compress
        // whether it returned true or false.
        val saved = outStream.use { outputStream ->
            val format = ImageStoreUtils.getCompressFormat(imageName)
            // Quality 100 is requested; for PNG the quality value has no effect.
            val compressed = bitmap.compress(format, 100, outputStream)
            ImageStoreUtils.markUriComplete(imageUri, context, contentResolver, tags[0])
            compressed
        }
        if (!saved) {
            shareListener?.onFail(262, "save fail, compress failed")
            return
        }

        showSaveSuccess()
    }

    fun saveBytes(context: Context, bytes: ByteArray?) {
        if (bytes == null || bytes.isEmpty()) {
            shareListener?.onFail(262, "byte[] is empty")
            return
        }
        // decodeByteArray returns null for data it cannot decode, which saveBitmap then reports as
        // bitmap recycled.
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        saveBitmap(context, bitmap)
    }

    fun saveUrl(context: Context, url: String?) {
        if (url.isNullOrBlank()) {
            shareListener?.onFail(262, "url is empty")
            return
        }
        // The load is asynchronous; its result returns later through ImageUrlLoadCallback, bound
        // to this helper and context.
        UrlImageLoader.getInstance().load(context, Uri.parse(url), ImageUrlLoadCallback(this, context))
    }

    fun showSaveSuccess() {
        // The toast uses the app-wide context from ShareServices rather than the context passed
        // in.
        UniversalToast.makeText(
            ShareServices.appContext,
            R.string.share_save_success
        ).show()
        shareListener?.onSuccess(null)
    }

    internal fun saveImageObject(
        context: Context,
        imageObject: ShareImage
    ) {
        // Type 0 is a URL path, 1 raw bytes and 2 a bitmap; any other type fails with 262.
        when (imageObject.type) {
            0 -> saveUrl(context, imageObject.path)
            2 -> saveBitmap(context, imageObject.bitmap)
            1 -> saveBytes(context, imageObject.bytes)
            else -> shareListener?.onFail(
                262,
                "save fail"
            )
        }
    }

    /**
     * 将运行时权限结果转发给 PermissionResultCallback。
     */
    private class PermissionResultAdapter(
        private val callback: PermissionResultCallback?
    ) : IBasicPermissionResult {
        override fun onPermissionResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            // This call resolves to the companion's four-argument onPermissionResult, not to this
            // override.
            onPermissionResult(callback, requestCode, permissions, grantResults)
        }
    }

    companion object {
        /**
         * 触发权限结果回调，默认适配器会在运行时权限回调中调用。
         */
        fun onPermissionResult(
            callback: PermissionResultCallback?,
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            // Results for any other request code are dropped, and the callback is not called for
            // them.
            if (requestCode != 10000) {
                return
            }
            // Every permission must be granted; an empty grantResults (an interrupted request)
            // counts as not granted.
            val allGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            callback?.onResult(allGranted)
        }

        /**
         * Only forwards to onImageLoaded with the same arguments.
         */
        fun handleImageLoaded(
            helper: ImageShareHelper,
            context: Context,
            bitmap: Bitmap?,
            errorMsg: String?
        ) {
            onImageLoaded(helper, context, bitmap, errorMsg)
        }

        fun onImageLoaded(
            helper: ImageShareHelper,
            context: Context,
            bitmap: Bitmap?,
            errorMsg: String?
        ) {
            // A missing or recycled bitmap ends the URL path with code 262; otherwise it is saved
            // as a bitmap.
            if (bitmap == null || bitmap.isRecycled) {
                helper.shareListener?.onFail(262, "load url fail")
            } else {
                helper.saveBitmap(context, bitmap)
            }
        }
    }
}
