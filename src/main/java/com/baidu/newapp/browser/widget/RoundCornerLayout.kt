/*
 * Clips the drawing of child views to a rounded rectangle the size of the layout, with the radius
 * taken from a dimension resource. Calling setRadiusEnable(false) turns the clip into a plain
 * rectangle, so the corners stay square.
 */
package com.baidu.newapp.browser.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout

open class RoundCornerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val rect = RectF()
    private val path = Path()

    var cornerRadius: Float = resources.getDimension(R.dimen.browser_flexible_module_background_corner_radius)
    private var radiusEnabled: Boolean = true

    fun setRadiusEnable(enable: Boolean) {
        radiusEnabled = enable
    }

    public override fun dispatchDraw(canvas: Canvas?) {
        // The flag is read on every draw, so a change shows at the next redraw.
        val radiusValue = if (radiusEnabled) cornerRadius else 0F
        val radii = FloatArray(8)
        radii[0] = radiusValue
        radii[1] = radiusValue
        radii[2] = radiusValue
        radii[3] = radiusValue
        radii[4] = radiusValue
        radii[5] = radiusValue
        radii[6] = radiusValue
        radii[7] = radiusValue

        rect.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        // The path is reused across draws, so reset stops the previous frame's shape from adding
        // to this one.
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        canvas?.clipPath(path)
        super.dispatchDraw(canvas)
    }
}
