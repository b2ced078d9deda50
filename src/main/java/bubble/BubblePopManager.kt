package bubble

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Shows a bubble menu's view in a popup next to an anchor view: below it, or above it when asked,
 * shifted sideways by the given offset. A tap outside closes it.
 */
class BubblePopManager {
    private var contentView: View? = null
    private var anchor: View? = null
    private var target: View? = null
    private var popup: PopupWindow? = null

    val isShowing: Boolean
        get() = popup?.isShowing == true

    fun setContentView(view: View) {
        if (contentView !== view) dismiss()
        contentView = view
    }

    /** anchor places the popup; target is the view the bubble points at (the anchor if null). */
    fun setAnchor(anchor: View, target: View? = null) {
        this.anchor = anchor
        this.target = target ?: anchor
    }

    fun show(above: Boolean, offsetX: Int) {
        val content = contentView ?: return
        val anchorView = anchor ?: return
        if (anchorView.windowToken == null) return
        dismiss()
        (content.parent as? ViewGroup)?.removeView(content)
        content.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val window = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val x = offsetX - content.measuredWidth / 2
        val y = if (above) -(anchorView.height + content.measuredHeight) else 0
        window.showAsDropDown(anchorView, x, y)
        popup = window
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}
