/*
 * Forces the bottom sheet around the target view open the first time layout runs, and sets
 * skipCollapsed so it never stops in the collapsed state.
 */
package app.theater4

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * 监听BottomSheet的重绘事件, 强制设置状态
 */
class BottomSheetExpandListener(private val targetView: View) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener removes itself first, so the state is forced only once. Any error from the
        // parent lookup or the behavior is swallowed.
        targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        try {
            val parent = targetView.parent as? FrameLayout ?: return
            val sheetBehavior = BottomSheetBehavior.from(parent)
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            sheetBehavior.skipCollapsed = true
        } catch (e: Throwable) {
        }
    }
}
