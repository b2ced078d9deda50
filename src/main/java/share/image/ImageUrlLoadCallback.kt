package share.image

import android.content.Context
import android.graphics.Bitmap
import imageloader.UrlImageLoader

/**
 * Saves the image that an image share's URL loaded to.
 */
internal class ImageUrlLoadCallback(
    private val helper: ImageShareHelper,
    private val context: Context
) : UrlImageLoader.LoadCallback {
    override fun onLoaded(bitmap: Bitmap?, errorMsg: String?) {
        ImageShareHelper.handleImageLoaded(helper, context, bitmap, errorMsg)
    }
}
