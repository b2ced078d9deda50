package share

import android.content.Context
import com.baidu.searchbox.socialshare.ShareCallback
import share.image.ImageShareHelper
import sharemodel.ShareImage

/** Saves a share image (a URL, bytes or a bitmap) to the device's pictures, from the given source. */
interface ImageSaver {

    fun saveImage(context: Context, source: String, image: ShareImage, callback: ShareCallback?)

    object DefaultProvider {
        private val saver = object : ImageSaver {
            override fun saveImage(context: Context, source: String, image: ShareImage, callback: ShareCallback?) {
                ImageShareHelper().apply { setShareCallback(callback) }.saveImageObject(context, image)
            }
        }

        fun getDefault(): ImageSaver = saver
    }
}
