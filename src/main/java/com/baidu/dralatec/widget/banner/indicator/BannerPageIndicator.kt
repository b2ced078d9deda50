/*
 * Draws a row of dot indicators for a paged banner, one dot per page, with the current page's dot
 * painted over its slot in the selected color. Callers set the count, current item, colors, radius
 * and spacing, and stroke. The setters recompute the derived fill radius and step, which onDraw
 * reads. The measure methods size the view from radius, spacing, count and padding unless the spec
 * is EXACTLY. The current position is kept across state saves by wrapping the superclass state in
 * a Bundle.
 */
package com.baidu.dralatec.widget.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

class BannerPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    companion object

    // 半径
    private var radius = 0f

    // 间距
    private var spacing = 0f

    // 普通圆点的填充半径
    private var fillRadius = 0f

    // 相邻圆心的距离
    private var step = 0f

    private var count = 0

    private var currentPosition = 0

    // 描边画笔
    private val strokePaintLazy = lazy(StrokePaintFactory)

    // 普通画笔
    private val normalPaintLazy = lazy(NormalPaintFactory)

    // 选中画笔
    private val selectedPaintLazy = lazy(SelectedPaintFactory)

    /**
     * 普通状态画笔
     */
    private val normalPaint: Paint get() = normalPaintLazy.value

    /**
     * 选中状态画笔
     */
    private val selectedPaint: Paint get() = selectedPaintLazy.value

    /**
     * 描边画笔
     */
    private val strokePaint: Paint get() = strokePaintLazy.value

    /**
     * 更新步进，间距 + 半径 * 2
     */
    fun updateStep() {
        // Distance between adjacent dot centers, e.g. radius 4 and spacing 6 give a step of 14.
        step = radius * 2 + spacing
    }

    /**
     * 更新填充半径
     */
    fun updateFillRadius() {
        // 填充半径：半径 - 描边宽度的一半
        fillRadius = radius - strokePaint.strokeWidth * 0.5f
    }

    /**
     * 高度测量
     */
    fun measureHeight(measureSpec: Int): Int {
        val mode = View.MeasureSpec.getMode(measureSpec)
        var result = View.MeasureSpec.getSize(measureSpec)
        if (mode != View.MeasureSpec.EXACTLY) {
            // Height is padding plus one diameter, with 1 added to cover the fraction lost by
            // toInt(), e.g. no padding and radius 4.5 give 9 + 1 = 10.
            val desired = (paddingTop + radius * 2 + paddingBottom).toInt() + 1
            // AT_MOST caps the desired size at the parent's limit, while UNSPECIFIED takes the
            // desired size as is.
            result = if (mode == View.MeasureSpec.AT_MOST) desired.coerceAtMost(result) else desired
        }
        return result
    }

    /**
     * 宽度测量
     */
    fun measureWidth(measureSpec: Int): Int {
        val mode = View.MeasureSpec.getMode(measureSpec)
        var result = View.MeasureSpec.getSize(measureSpec)
        if (mode != View.MeasureSpec.EXACTLY) {
            // Width holds count diameters plus count - 1 gaps, e.g. count 3, radius 4, spacing 6
            // and no padding give 24 + 12 + 1 = 37.
            val desired = (paddingLeft + radius * 2 * count + spacing * (count - 1) + paddingRight).toInt() + 1
            result = if (mode == View.MeasureSpec.AT_MOST) desired.coerceAtMost(result) else desired
        }
        return result
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        // With zero or one page nothing is drawn, although the measure methods still reserve
        // space.
        if (count <= 1) {
            // 单页的指示器不显示
            return
        }
        val fillRadius = fillRadius
        val radius = radius
        val startX = paddingLeft + radius
        val startY = paddingTop + radius
        // fillRadius equals radius only when the stroke width is zero, so the outline pass is
        // skipped then.
        val hasStroke = fillRadius != radius
        for (i in 0 until count) {
            val cx = startX + step * i
            val cy = startY
            // The fill stops half a stroke width inside the outline, e.g. radius 5 and stroke 2
            // give fill 4 under a ring spanning 4 to 6.
            canvas.drawCircle(cx, cy, fillRadius, normalPaint)
            if (hasStroke) {
                canvas.drawCircle(cx, cy, radius, strokePaint)
            }
        }
        // Drawn last at full radius so it covers both the fill and the outline of the dot at
        // currentPosition.
        canvas.drawCircle(
            startX + step * currentPosition,
            startY,
            radius,
            selectedPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            measureWidth(widthMeasureSpec),
            measureHeight(heightMeasureSpec)
        )
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A Bundle here comes from onSaveInstanceState, and any other state goes to the superclass
        // unchanged.
        if (state is Bundle) {
            currentPosition = state.getInt("position")
            super.onRestoreInstanceState(state.getParcelable<Parcelable>("instance"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        // These keys must match the ones read back in onRestoreInstanceState.
        bundle.putParcelable("instance", super.onSaveInstanceState())
        bundle.putInt("position", currentPosition)
        return bundle
    }

    fun setColor(normalColor: Int, selectedColor: Int) {
        normalPaint.color = normalColor
        selectedPaint.color = selectedColor
    }

    fun setCount(count: Int) {
        this.count = count
        // The layout is requested because the measured width depends on count.
        requestLayout()
        invalidate()
    }

    fun setCurrentItem(position: Int) {
        this.currentPosition = position
        // Only a redraw is needed, since the position does not affect size.
        invalidate()
    }

    fun setRadiusAndSpacing(radius: Float, spacing: Float) {
        this.radius = radius
        this.spacing = spacing
        // The fill radius must be recomputed after radius is assigned, because it is derived from
        // the new value.
        updateFillRadius()
        updateStep()
    }

    fun setStroke(width: Float, color: Int) {
        strokePaint.let {
            it.strokeWidth = width
            it.color = color
        }
        // A new stroke width changes the fill radius but not the step.
        updateFillRadius()
    }

    /**
     * Passed to lazy, so each paint is built on first access. Normal and selected paints fill, and
     * the stroke paint draws outlines only.
     */
    private object NormalPaintFactory : Function0<Paint> {
        override fun invoke(): Paint {
            return Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
            }
        }
    }

    private object SelectedPaintFactory : Function0<Paint> {
        override fun invoke(): Paint {
            return Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
            }
        }
    }

    private object StrokePaintFactory : Function0<Paint> {
        override fun invoke(): Paint {
            return Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
            }
        }
    }
}
