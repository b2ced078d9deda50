package text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import vr.ThemeResourceHelper

/**
 * Binds search result text: the parts the server marks with <em>…</em> (the matched query) show
 * in the highlight colour, the rest in the text colour (a colour resource or theme attribute).
 */
object TextBinder {

    @JvmStatic
    fun bindText(view: TextView, text: String?, highlightColorRes: Int, textColorRes: Int) {
        ThemeResourceHelper.setTextColor(view, textColorRes)
        val highlight = ContextCompat.getColor(view.context, highlightColorRes)
        val out = SpannableStringBuilder()
        var rest = text ?: ""
        while (true) {
            val start = rest.indexOf("<em>")
            val end = if (start < 0) -1 else rest.indexOf("</em>", start + 4)
            if (start < 0 || end < 0) {
                out.append(rest)
                break
            }
            out.append(rest, 0, start)
            val from = out.length
            out.append(rest, start + 4, end)
            out.setSpan(ForegroundColorSpan(highlight), from, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            rest = rest.substring(end + 5)
        }
        view.text = out
    }

    @JvmStatic
    fun setThemedText(view: TextView, text: String?, highlightColorRes: Int, textColorRes: Int) =
        bindText(view, text, highlightColorRes, textColorRes)
}
