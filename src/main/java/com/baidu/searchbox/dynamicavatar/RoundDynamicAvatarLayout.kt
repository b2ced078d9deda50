/*
 * Once a corner radius above zero is set, clips its children to a circle centred in the view and
 * draws a rounded-rectangle border over them. With no radius, it draws like a plain
 * RelativeLayout. onLayout records the size and centre that draw uses.
 */
package com.baidu.searchbox.dynamicavatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.widget.RelativeLayout
import com.wantalk.dralatec.R.styleable as ResourceStyleables

/**
 * 圆角动态头像
 */
class RoundDynamicAvatarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * SRC_IN keeps content only where the layer below already has pixels, which draw arranges to
     * be the circle.
     */
    private val contentPaint = Paint().apply {
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        style = Paint.Style.FILL
    }

    private val bounds = RectF()

    /**
     * Only the shape of this circle matters, because SRC_IN takes its colour from the content.
     */
    private val circlePaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
    }

    private val strokePaint = Paint().apply {
        isAntiAlias = true
        color = Color.BLUE
        style = Paint.Style.STROKE
    }

    private var bgColor: Int = 0

    private var centerX = 0f

    private var centerY = 0f

    private var halfWidth = 0f

    private var corner = 0f

    private var cornerPixels = 0f

    private var borderColor = 0

    private var strokePixels = 0f

    private var strokeColor = 0

    private var strokeWidth = 0f

    /**
     * Without attrs every value stays 0, so the stroke width is 0 and the background is colour 0,
     * which is transparent.
     */
    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it,
                ResourceStyleables.RoundDynamicAvatarLayout
            )
            // Styleable indices are 1 for border color, 2 for stroke width and 0 for corner
            // radius. Border color keeps the current stroke color when absent; the others default to 0.
            borderColor = a.getColor(
                1,
                strokePaint.color
            )
            strokePaint.color = borderColor
            strokePixels = a.getDimensionPixelSize(
                2,
                0
            ).toFloat()
            cornerPixels = a.getDimensionPixelSize(
                0,
                0
            ).toFloat()
            a.recycle()
        }
        strokePaint.strokeWidth = strokePixels
        setBackgroundColor(bgColor)
    }

    /**
     * The getters return only what the setters stored, so getCorner reads 0 even when XML set a
     * radius.
     */
    fun getBgColor(): Int = bgColor

    fun getCorner(): Float = corner

    fun getStrokeColor(): Int = strokeColor

    fun getStrokeWidth(): Float = strokeWidth

    /**
     * Example for a 100x100 view with stroke 4: the circle has radius 50 at (50,50), and the
     * border rectangle runs from 2 to 98. The circle's radius is always half the width, while
     * cornerPixels only enables clipping and rounds the border.
     */
    override fun draw(canvas: Canvas) {
        if (cornerPixels > 0) {
            canvas.saveLayer(bounds, circlePaint, Canvas.ALL_SAVE_FLAG)
            canvas.drawCircle(centerX, centerY, centerX, circlePaint)
            canvas.saveLayer(bounds, contentPaint, Canvas.ALL_SAVE_FLAG)
            super.draw(canvas)
            // The first restore blends the children onto the circle with SRC_IN. The second
            // restore puts the clipped result on the canvas.
            canvas.restore()
            canvas.restore()
            RectF().let {
                it.set(bounds.left + strokePixels / 2,
                    bounds.top + strokePixels / 2,
                    bounds.right - strokePixels / 2,
                    bounds.bottom - strokePixels / 2)
                canvas.drawRoundRect(it, cornerPixels, cornerPixels, strokePaint)
            }
        } else {
            super.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        centerX = (width / 2.0f)
        centerY = height / 2.0f
        halfWidth = width / 2.0f
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
    }

    /**
     * 设置背景颜色
     */
    fun setBgColor(color: Int) {
        bgColor = color
        setBackgroundColor(bgColor)
    }

    /**
     * 设置圆角
     */
    fun setCorner(corner: Float) {
        // COMPLEX_UNIT_PX returns the value unchanged, so cornerPixels equals corner. A zero or
        // negative value turns clipping off.
        if (corner > 0) {
            cornerPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                corner, DisplayMetrics())
        } else {
            cornerPixels = 0f
        }
        invalidate()
        this.corner = corner
    }

    /**
     * 设置描边颜色
     */
    fun setStrokeColor(color: Int) {
        borderColor = color
        strokePaint.apply {
            this.color = borderColor
        }
        invalidate()
        strokeColor = color
    }

    /**
     * 设置描边宽度
     */
    fun setStrokeWidth(width: Float) {
        // A width of 0 still draws a hairline while clipping is on.
        strokePixels = if (width > 0) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                width, DisplayMetrics())
        } else {
            0f
        }
        strokePaint.strokeWidth = strokePixels
        invalidate()
        strokeWidth = width
    }
}
