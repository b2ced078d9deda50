package app.screenimg

import app.view2.BrowserContainer
import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.searchbox.discovery.picture.utils.PictureUtils

/**
 * Requests image data in chunks from the JS interface, then assembles the
 * full image as a base64 data URL and hands it to [PictureUtils].
 *
 * @param context         Activity passed on to [PictureUtils].
 * @param jsBridge        JS bridge for executing scripts; may be null.
 * @param onGenImgSuccess Invoked on the UI thread once the last chunk has been handled.
 */
class ChunkedImageSaver(
    private val context: BaseActivity,
    private val jsBridge: BrowserContainer?,
    private val onGenImgSuccess: () -> Unit,
) {
    private var loading: Boolean = false
    val isLoading: Boolean get() = loading

    /**
     * Requests [count] chunks from the JS interface using [key] as a prefix,
     * assembles them into a base64 string, then passes it as a data URL to [PictureUtils].
     *
     * @param key   Prefix used by the JS interface to identify each chunk.
     * @param count Total number of chunks to request.
     */
    fun requestChunks(key: String, count: Int) {
        loading = true
        val base64String = StringBuilder()
        for (i in 0 until count) {
            // Script names are key plus index, e.g. key "img" with count 3 reads window.img0 to
            // window.img2.
            val js = "javascript:window." + key + i
            jsBridge?.loadJs(js) {
                // The JS result may come back wrapped in quotes
                var ret = it
                // Each end is checked on the raw result, so a quoted "QUJD" becomes QUJD and an
                // unquoted result passes unchanged.
                if (it.startsWith("\"")) {
                    ret = ret.substring(1)
                }
                if (it.endsWith("\"")) {
                    ret = ret.substring(0, ret.length - 1)
                }
                base64String.append(ret)
                // Completion is tied to the callback for the last index, and chunks are appended
                // in whatever order callbacks arrive. With count 0 no script runs and nothing is
                // saved.
                if (i == count - 1) {
                    val imgData = "data:image/jpeg;base64,$base64String"
                    PictureUtils.downloadImage(context, imgData, false)
                    loading = false
                    UiThreadUtils.runOnUiThread { onGenImgSuccess() }
                }
            }
        }
    }
}
