/*
 * Each invoke builds a new full-size red FrameLayout using the popup's activity as context;
 * InputMethodPopup hands this factory to lazy, so its root layout is created once.
 */
package app.ui

import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout

internal class ContentLayoutFactory(val parent: InputMethodPopup) : () -> FrameLayout {
    override fun invoke(): FrameLayout {
        return createLayout(parent)
    }

    /**
     * 创建布局
     */
    private fun createLayout(popup: InputMethodPopup) = FrameLayout(popup.activity).apply {
        layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setBackgroundColor(Color.parseColor("#ff0000"))
    }
}
