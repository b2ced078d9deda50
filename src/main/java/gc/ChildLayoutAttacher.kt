package gc

import android.widget.TextView

/**
 * Text binding for list item views.
 */
object ChildLayoutAttacher {
    /** Shows [text] in [view]; null shows nothing. */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        view.text = text ?: ""
    }
}
