/*
 * Builds a ConstraintLayout holding the owner's cover view and frame layout, each pinned to the
 * parent's top and bottom; the cover is added first and the frame layout second, at a fixed size
 * of 1 by 1.
 */
package chat.landing.video

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.view.addViewSafely

/**
 * 组合封面图与FrameLayout容器的根布局
 */
class ContainerLayoutFactory(private val owner: VideoCoverView) :
    () -> ConstraintLayout {

    override fun invoke(): ConstraintLayout {
        return ConstraintLayout(owner.context).apply {
            addViewSafely(
                owner.coverView,
                params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            )
            addViewSafely(
                owner.frameLayout,
                params = ConstraintLayout.LayoutParams(1, 1).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            )
        }
    }
}
