/*
 * Fills the whole view with a top-to-bottom linear gradient built from the colours given to
 * setFields. The shader depends on the view's height, so onSizeChanged rebuilds it, and setFields
 * rebuilds it at once only when a height already exists. onDraw paints nothing until a shader has
 * been set.
 */
package com.baidu.newapp.widget.gradient

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class GradientRectView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = lazy { Paint(Paint.DITHER_FLAG or Paint.ANTI_ALIAS_FLAG) }
    private var colors: IntArray? = null
    private var positions: FloatArray? = null

    fun updateShader() {
        colors?.let {
            // The gradient runs down the left edge from y 0 to the current height, which makes it
            // vertical. CLAMP extends the end colours past that range, and null positions spreads
            // the colours evenly.
            paint.value.shader = LinearGradient(
                    0f, 0f,
                    0f, height.toFloat(),
                    it,
                    positions,
                    Shader.TileMode.CLAMP
            )
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null && paint.value.shader != null) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint.value)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    fun setFields(colors: IntArray, newPositions: FloatArray?) {
        this.colors = colors
        positions = newPositions
        if (height > 0) {
            updateShader()
            invalidate()
        }
    }

    fun setPaintAlpha(alpha: Float) {
        // The fraction is scaled to 0..255 and truncated, so 0.5 gives 127.
        paint.value.alpha = (alpha * 255).toInt()
        invalidate()
    }
}
