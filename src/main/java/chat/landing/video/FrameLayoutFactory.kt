package chat.landing.video

import android.widget.FrameLayout

/**
 * 创建FrameLayout容器
 */
class FrameLayoutFactory(private val owner: VideoCoverView) :
    () -> FrameLayout {

    override fun invoke(): FrameLayout {
        // Each call builds a new empty container with the owner's non-null Context.
        return FrameLayout(owner.context)
    }
}
