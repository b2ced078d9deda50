package text

import android.widget.TextView

/**
 * Text binding for chat list rows.
 */
object ViewUtils {
    @JvmStatic
    fun bindText(view: TextView, text: CharSequence?) {
        view.text = text ?: ""
    }
}
