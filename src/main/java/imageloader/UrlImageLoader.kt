package imageloader

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.holder.ShareImageUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Loads the bitmap behind an image URL through the image pipeline and hands it, or why it failed,
 * to the callback on the main thread.
 */
class UrlImageLoader private constructor() {

    fun interface LoadCallback {
        fun onLoaded(bitmap: Bitmap?, errorMsg: String?)
    }

    fun load(context: Context, uri: Uri, callback: LoadCallback) {
        MainScope().launch {
            val bitmap = ShareImageUtils.fetchDecodedBitmap(uri.toString())
            callback.onLoaded(bitmap, if (bitmap == null) "load fail: $uri" else null)
        }
    }

    companion object {
        private val instance = UrlImageLoader()

        @JvmStatic
        fun getInstance(): UrlImageLoader = instance
    }
}
