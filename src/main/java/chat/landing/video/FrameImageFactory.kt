/*
 * Creates a SimpleDraweeView with a fixed id, fit-center scaling, no fade and a placeholder on
 * each call.
 */
package chat.landing.video

import com.facebook.drawee.view.SimpleDraweeView
import imagescale.FitCenterTransform

/**
 * 封面图片View
 */
class FrameImageFactory(private val owner: VideoCoverView) : () -> SimpleDraweeView {
    override fun invoke(): SimpleDraweeView {
        return SimpleDraweeView(owner.context).apply {
            // 固定的view id
            id = 2131427964
            // If hierarchy is null, only the id is set.
            hierarchy?.run {
                actualImageScaleType = FitCenterTransform.Default
                // 设置淡入淡出的动画时长
                setFadeDuration(0)
                setPlaceholderImage(2131362898)
            }
        }
    }
}
