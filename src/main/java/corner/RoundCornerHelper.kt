/*
 * Rounds a view's corners through an outline provider and outline clipping.
 */
package corner

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips a view to a rounded rectangle.
 */
object RoundCornerHelper {
    @JvmStatic
    fun setRoundCorner(view: View, radius: Int) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                // Reads the view's size each time the outline is requested, so the shape follows
                // later resizes.
                outline.setRoundRect(0, 0, v.width, v.height, radius.toFloat())
            }
        }
        view.clipToOutline = true
    }
}
