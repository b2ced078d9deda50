/*
 * Android view helpers for moving a view to a new parent, converting dp to pixels with system
 * display metrics, and setting UnifyTextView text. Every dp overload ends in
 * TypedValue.applyDimension, and JvmName keeps their JVM signatures distinct.
 */
package app.ui.view

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.searchbox.ui.UnifyTextView

/*
 * @Description: View相关工具方法
 */

fun ViewGroup.addViewSafely(view: View, index: Int = -1, params: ViewGroup.LayoutParams) {
    // Returns early if the view is already a child here, because addView on a view that still has
    // a parent would throw.
    if (view.parent == this) return
    if (view.parent != null && view.parent != this) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
    addView(view, index, params)
}

fun dpToPx(dp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
}

fun Int.dpToPx(): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)
}

fun View.removeFromParent() {
    ((parent as? ViewGroup))?.removeView(this)
}

fun UnifyTextView.setUnifiedText(text: CharSequence?) {
    setTextWithUnifiedPadding(text, TextView.BufferType.NORMAL)
}

fun intDpToPx(dp: Int): Float = dp.dpToPx()

@JvmName("intDpToPxOf")
fun Int.intDpToPx(): Float = dpToPx()

@JvmName("floatDpToPx")
fun Float.dpToPx(): Float = dpToPx(this)
