/*
 * Draws an image span centered vertically within the line's font extent instead of using
 * ImageSpan's own placement.
 */
package app.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * A custom span that can be centered with the line of text.
 */
class IconSpan(
        context: Context,
        resourceId: Int,
        verticalAlignment: Int
) : ImageSpan(context,resourceId,verticalAlignment) {


    override fun draw(canvas: Canvas,
                      text: CharSequence?,
                      start: Int,
                      end: Int,
                      x: Float,
                      top: Int,
                      y: Int,
                      bottom: Int,
                      paint: Paint) {
        val drawable: Drawable = drawable
        // Save and restore keep the translate from shifting whatever the canvas draws next.
        canvas.save()
        val fontMetricsInt: Paint.FontMetricsInt = paint.fontMetricsInt
        // Worked example: y=100, top=-30, bottom=10 and a drawable 20px tall give transY =
        // 100-30+(40-20)/2 = 80, so the icon spans 80..100 and is centered in 70..110; integer
        // division drops an odd pixel.
        val transY = y + fontMetricsInt.top + (fontMetricsInt.bottom - fontMetricsInt.top - (drawable.bounds.bottom - drawable.bounds.top)) / 2
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
