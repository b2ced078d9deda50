/*
 * Drawee controller listener that resizes the fragment's image view after the final image loads,
 * passing its width and height through calculateDisplaySize to applyDisplaySize. Failures reach
 * only the base listener.
 */
package app.action

import android.graphics.drawable.Animatable
import android.util.Size
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

class ImageLoadListener(private var fragment: ShareFragment) : BaseControllerListener<ImageInfo?>() {
    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        super.onFinalImageSet(id, imageInfo, animatable)
        // Adapt the image view to the dimensions of the loaded image
        val size = imageInfo?.let {
            fragment.calculateDisplaySize(imageInfo.width, imageInfo.height)
        }
        // Null when imageInfo was null, leaving the view size unchanged.
        if (size != null) {
            fragment.applyDisplaySize(size)
        }
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
        super.onFailure(id, throwable)
    }
}
