/*
 * Drives the screenshot-share flow. startLoading sets the loading flag and triggers the lazily
 * built ScreenshotNotifier, whose results come back through ScreenImgJsHandler. A positive chunk
 * count makes the controller read that many page values through the JS bridge and join them as
 * base64. Otherwise it decodes the shot URL with Fresco. Both paths end in showDialog on the UI
 * thread, which clears loading, informs the callback and shows a ShareBuilder dialog;
 * dismissDialog cancels the notifier and closes that dialog.
 */
package app.screenimg

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import app.action.ShareBuilder
import app.browser3.BitmapCallback
import app.callback5.ResultCallback
import app.callback5.ScreenshotNotifier
import app.image.BitmapSubscriber
import app.view2.BrowserContainer
import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.newapp.appframework.BaseActivity
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import org.json.JSONObject

class ScreenImgController(
    private val context: BaseActivity,
    private val jsBridge: BrowserContainer?,
) {

    /**
     * The notifier is built on first access, after construction, so jsListener declared below is
     * already set; an eager initializer here would read it before its own initializer ran.
     */
    private val stateLazy = lazy { ScreenshotNotifier(jsBridge, jsListener) }
    private val lazyState: ScreenshotNotifier
        get() = stateLazy.value

    private val jsListener: ResultCallback = ScreenImgJsHandler(this)

    private var loading = false
    private var dialog: DialogFragment? = null

    private var callback: ImageLoadCallback? = null
    var title: String? = null
    var subtitle: String? = null

    val state: ScreenshotNotifier
        get() = lazyState

    /**
     * @function 开始加载截屏
     */
    fun startLoading() {
        loading = true
        lazyState.notifyScreenshot()
    }

    /**
     * 是否正在加载
     */
    fun isLoading(): Boolean = loading

    /**
     * 异步获取 bitmap
     *
     * @param url      图片url
     * @param callback 获取bitmap 的回调
     */
    private fun fetchImage(url: String, callback: BitmapCallback?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // Resize options limit the decode width to the display width, with Integer.MAX_VALUE
        // leaving the height unbounded.
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setResizeOptions(
                ResizeOptions(
                    DeviceUtils.ScreenInfo.getDisplayWidth(context),
                    Integer.MAX_VALUE, 6144.0f
                )
            )
            .build()
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context)
        // Every outcome reaches the callback, with null on failure or cancellation;
        // CallerThreadExecutor runs these on the delivering thread, which is why ImageShowCallback
        // posts to the UI thread.
        dataSource.subscribe(object : BitmapSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                callback?.onBitmapLoaded(bitmap)
            }

            override fun onFailure(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                callback?.onBitmapLoaded(null)
            }

            override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                callback?.onBitmapLoaded(null)
            }
        }, CallerThreadExecutor.getInstance())
    }

    /**
     * 获取并显示图片
     */
    private fun fetchAndShow(imgUrl: String) {
        fetchImage(imgUrl, ImageShowCallback(this, imgUrl))
    }

    /**
     * 请求分段图片
     */
    private fun requestChunks(imgUrl: String, key: String, count: Int) {
        // One builder collects every chunk in the order the bridge answers. For example, key "k"
        // and count 3 request window.k0, window.k1 and window.k2.
        val base64String = StringBuilder()
        for (i in 0 until count) {
            jsBridge?.loadJs("javascript:window.$key$i") {
                // The page's value comes back as a JSON string, quotes included.
                base64String.append(it.removeSurrounding("\""))
                // Only the callback for the last index opens the dialog, so with count 3 it fires
                // after window.k2 returns.
                if (i == count - 1) {
                    UiThreadUtils.runOnUiThread { showDialog(imgUrl, base64String.toString()) }
                }
            }
        }
    }

    /**
     * 关闭弹窗
     */
    fun dismissDialog() {
        lazyState.cancel()
        dialog?.dismissAllowingStateLoss()
    }

    /**
     * 设置回调
     */
    fun setCallback(callback: ImageLoadCallback?) {
        this.callback = callback
    }

    /**
     * 显示图片 dialog
     *
     * @param url       图片 url
     * @param imgBase64 base64 编码的图片
     */
    private fun showDialog(url: String, imgBase64: String? = null) {
        loading = false
        callback?.onDialogShown()
        dialog = ShareBuilder()
            .setImageUrl(url)
            .setImageBitmap(imgBase64)
            .setSource(title)
            .setShareExt(subtitle)
            .build()
        // show can throw IllegalStateException, for example after the activity saved its state; it
        // is caught and printed, and loading has already been cleared.
        dialog?.run {
            try {
                show(this@ScreenImgController.context.supportFragmentManager, "ScreenImgShowDialog.TAG")
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 加载图片的回调
     */
    private class ImageShowCallback(
        private val controller: ScreenImgController,
        private val url: String
    ) : BitmapCallback {
        /**
         * The bitmap is ignored, so the dialog opens with the URL even when loading failed and
         * bitmap is null.
         */
        override fun onBitmapLoaded(bitmap: Bitmap?) {
            UiThreadUtils.runOnUiThread { controller.showDialog(url) }
        }
    }

    /**
     * 用于处理js截屏监听的回调
     */
    private class ScreenImgJsHandler(
        private val controller: ScreenImgController
    ) : ResultCallback {
        override fun onComplete() {
            // Clears loading here too, so isLoading turns false even when no dialog follows.
            controller.loading = false
            controller.callback?.onLoadFinished()
        }

        override fun onResult(paramsObj: JSONObject) {
            val imgUrl = paramsObj.optString("shotImgUrl")
            val key = paramsObj.optString("key")
            // optInt yields 0 when totalChunks is absent, which selects the Fresco path; there
            // fetchImage returns early on an empty url, so no dialog appears.
            val totalChunks = paramsObj.optInt("totalChunks")
            if (totalChunks > 0) {
                controller.requestChunks(imgUrl, key, totalChunks)
            } else {
                controller.fetchAndShow(imgUrl)
            }
        }
    }
}
