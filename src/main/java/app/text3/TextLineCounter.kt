package app.text3

import android.text.StaticLayout
import android.text.TextPaint

/** Counts the lines a text takes when laid out with a paint in a given width. */
object TextLineCounter {
    @JvmStatic
    fun countLines(paint: TextPaint, width: Int, text: CharSequence): Int {
        // Before the view is measured there is no width to lay the text out in.
        if (width <= 0 || text.isEmpty()) return 0
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width).build().lineCount
    }
}
