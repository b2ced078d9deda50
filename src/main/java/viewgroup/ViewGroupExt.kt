package viewgroup

import android.view.View
import android.view.ViewGroup

/**
 * Adds [child] to this group with [layoutParams], first removing it from any former parent.
 */
fun ViewGroup.attachTo(
    child: View,
    index: Int = -1,
    layoutParams: ViewGroup.LayoutParams = child.layoutParams ?: generateLayoutParamsFor()
) {
    (child.parent as? ViewGroup)?.removeView(child)
    addView(child, index, layoutParams)
}

private fun ViewGroup.generateLayoutParamsFor(): ViewGroup.LayoutParams =
    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
