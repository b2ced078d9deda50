/*
 * Draws text with a paint that both fills and strokes the glyphs, making them look bolder. Every
 * constructor turns on a 1-pixel stroke. Both setters change the style and width of the text
 * paint.
 */
package com.baidu.dralatec.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class StrokePaddingTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        setStrokeEffect(true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setStrokeEffect(true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setStrokeEffect(true)
    }

    fun setStrokeEffect(strokeEffect: Boolean) {
        if (strokeEffect) {
          paint?.style = Paint.Style.FILL_AND_STROKE
          paint?.strokeWidth = 1f
        } else {
          paint?.style = Paint.Style.FILL
          paint?.strokeWidth = 0f
        }
    }

    fun setStrokeWidth(width: Float) {
        // A positive width, such as 2.5f, gives FILL_AND_STROKE at 2.5; zero or a negative width
        // falls back to fill only with a width of 0.
        if (width > 0) {
          paint?.style = Paint.Style.FILL_AND_STROKE
          paint?.strokeWidth = width
        } else {
            setStrokeEffect(false)
        }
    }
}
