/*
 * Resumes the owner's postponed transition once the image pipeline reports the final image, after
 * the base listener's own handling has run.
 */
package chat.landing.video

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

/**
 * 图片加载完成回调
 */
class FinalImageListener(private val owner: VideoCoverView) :
    BaseControllerListener<ImageInfo>() {

    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        super.onFinalImageSet(id, imageInfo, animatable)
        owner.startPostponedTransition()
    }
}
