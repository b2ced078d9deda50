/*
 * Builds a rounded-rectangle GradientDrawable with a coloured stroke, drawn at alpha 40 of 255.
 */
package app.ui.prompt

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.ui.view.intDpToPx

fun createStrokedDrawable(
    radius: Float = intDpToPx(10),
    strokeWidth: Int = intDpToPx(2).toInt(),
    color: String
): GradientDrawable {
    val drawable = GradientDrawable()
    drawable.cornerRadius = radius
    drawable.shape = GradientDrawable.RECTANGLE
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
    val parsedColor = Color.parseColor(color)
    drawable.alpha = 40
    drawable.setStroke(strokeWidth, parsedColor)
    return drawable
}
