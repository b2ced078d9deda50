/*
 * Draws a filled triangle whose tip points left, up, right or down, with a circle added near the
 * tip to round it off. Each onDraw rebuilds the shared arrowPath from the current direction,
 * padding and measured size, then fills it with paint. setDirection and setArrowViewColor only
 * store the new value and call invalidate, so the change shows on the next draw.
 */
package com.baidu.newapp.widget.bubble

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

class ArrowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var paint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
    }

    private var arrowPath = Path()

    // Direction the arrow tip points to: 1 = left, 2 = up, 3 = right, 4 = down
    private var direction: Int = 4
    /**
     * Black until init runs, when initDefaults replaces it with the bubble_bg color resource.
     */
    private var arrowColor: Int = Color.argb(255, 0, 0, 0)

    init {
        initDefaults()
    }

    private fun initDefaults() {
        // Resolved through ContextCompat so the color follows the current theme and configuration
        // resources.
        arrowColor = ContextCompat.getColor(context, R.color.bubble_bg)
        arrowPath = Path()
        paint = Paint().apply {
            color = arrowColor
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Rebuilding on every draw means size, padding and direction changes need no extra
        // bookkeeping; the same Path object is reset and refilled.
        arrowPath = buildArrowPath(arrowPath, direction)
        canvas?.drawPath(arrowPath, paint)
    }

    private fun buildArrowPath(path: Path?, direction: Int): Path {
        if (path == null) {
            return Path()
        }

        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom

        val width = measuredWidth
        val height = measuredHeight

        // This is half the content width measured from the padded edge, so the branches add
        // paddingLeft to reach the true horizontal center.
        val centerX: Float = (width - paddingLeft - paddingRight) / 2f
        val centerY: Float = (height - paddingTop - paddingBottom) / 2f

        // x is both the half-width of the flat cut near the tip and the radius of the rounding
        // circle; at density 2 it is 6px.
        val x = dpToPx(3f)

        // Without the reset, each draw would append another triangle and circle to the reused
        // path.
        path.reset()

        // Each shape is a triangle with a small circle rounding off its tip
        when (direction) {
            // Example with width 40, height 20, no padding and x 6: the corners are (0,0), (40,0),
            // (26,14) and (14,14), and the circle is centered at (20,11), so the tip reaches y 17.
            4 -> {
                // Tip at the bottom
                path.moveTo(paddingLeft.toFloat(), paddingTop.toFloat())
                path.lineTo((width - paddingRight).toFloat(), paddingTop.toFloat())
                path.lineTo(
                    paddingLeft + centerX + x, height - paddingBottom - x
                )
                path.lineTo(
                    paddingLeft + centerX - x, height - paddingBottom - x
                )
                path.close()

                // The center sits 1.5x above the bottom edge, so the circle overlaps the flat cut
                // and its lowest point lands x/2 inside the padded edge.
                path.addCircle(
                    paddingLeft + centerX, height - paddingBottom - x - x / 2, x, Path.Direction.CW
                )
            }
            3 -> {
                // Tip on the right
                path.moveTo(paddingLeft.toFloat(), paddingTop.toFloat())
                path.lineTo(
                    width - paddingRight - x, paddingTop + centerY - x
                )
                path.lineTo(
                    width - paddingRight - x, paddingTop + centerY + x
                )
                path.lineTo(paddingLeft.toFloat(), (height - paddingBottom).toFloat())
                path.close()

                path.addCircle(
                    width - paddingRight - x - x / 2, paddingTop + centerY, x, Path.Direction.CW
                )
            }
            2 -> {
                // Tip at the top
                path.moveTo(paddingLeft.toFloat(), (height - paddingBottom).toFloat())
                path.lineTo((width - paddingRight).toFloat(), (height - paddingBottom).toFloat())
                path.lineTo(
                    paddingLeft + centerX + x, paddingTop + x
                )
                path.lineTo(
                    paddingLeft + centerX - x, paddingTop + x
                )
                path.close()

                path.addCircle(
                    paddingLeft + centerX, paddingTop + x + x / 2, x, Path.Direction.CCW
                )
            }
            1 -> {
                // Tip on the left
                path.moveTo(paddingLeft + x, paddingTop + centerY - x)
                path.lineTo((width - paddingRight).toFloat(), (paddingTop).toFloat())
                path.lineTo(
                    (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
                )
                path.lineTo(
                    paddingLeft + x, paddingTop + centerY + x
                )
                path.close()

                path.addCircle(
                    paddingLeft + x + x / 2, paddingTop + centerY, x, Path.Direction.CW
                )
            }
        }

        return path
    }

    /**
     * This multiplies by the display density; for example, 3dp at density 3 gives 9px.
     */
    private fun dpToPx(dp: Float): Float {
        val scale = resources.displayMetrics.density
        return (dp * scale)
    }

    /**
     * The color is written straight to the paint, so it takes effect without rebuilding the path.
     */
    fun setArrowViewColor(color: Int) {
        arrowColor = color
        paint.color = color
        invalidate()
    }

    /**
     * Values other than 1 to 4 match no branch, so the reset path stays empty and nothing is
     * drawn.
     */
    fun setDirection(direction: Int) {
        this.direction = direction
        invalidate()
    }
}
