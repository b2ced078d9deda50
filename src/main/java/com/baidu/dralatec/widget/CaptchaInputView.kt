/*
 * A numeric edit field that draws its own captcha entry: each typed digit is centered over one of
 * codeLength equally spaced slots, with a rounded bar along the bottom edge under each slot. init
 * reads sizes and colors from resources, builds the two paints and limits input to codeLength
 * digits. onMeasure sizes the view from those values, and onDraw paints only the digits and bars
 * because it does not call the superclass. Each text change resets the bars to the normal color,
 * redraws, and tells the callback whether the trimmed input fills every slot; setError turns the
 * bars to the error color until the next edit.
 */
package com.baidu.dralatec.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import keyboard.KeyboardUtils
import kotlin.math.ceil
import kotlin.math.min

class CaptchaInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /**
     * Slot count, also the length that makes the callback report complete; the length filter is
     * built from it once in init.
     */
    private var codeLength: Int = 4

    private var boxWidth: Int = 0
    /**
     * Slot i starts at paddingLeft + i * (boxWidth + boxSpacing), used by both drawing and
     * measuring.
     */
    private var boxSpacing: Int = 0

    private var textMargin: Int = 0
    /**
     * Used as the height of each bottom bar, since boxPaint fills rather than strokes.
     */
    private var strokeWidth: Int = 0
    private var cornerRadius = 0f

    private var normalColor = 0
    private var errorColor = 0

    private var textPaint: Paint? = null
    private var boxPaint: Paint? = null

    private var inputCallback: ((captured: Boolean, input: String) -> Unit)? = null

    init {

        boxWidth = resources.getDimensionPixelOffset(R.dimen.captcha_box_width)
        boxSpacing = resources.getDimensionPixelOffset(R.dimen.captcha_box_spacing)

        textMargin = resources.getDimensionPixelOffset(R.dimen.captcha_text_margin)
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.captcha_stroke_width)
        cornerRadius = resources.getDimensionPixelOffset(R.dimen.captcha_corner_radius).toFloat()

        normalColor = resources.getColor(R.color.captcha_input_normal)
        errorColor = resources.getColor(R.color.captcha_input_error)


        initTextPaint()
        initBoxPaint()

        setSingleLine()

        // Caps the text at codeLength characters, so there is never a digit without a slot.
        filters = arrayOf(InputFilter.LengthFilter(codeLength))

        setInputType(InputType.TYPE_CLASS_NUMBER)


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A transparent resource makes the selection handle invisible when the user
            // long-presses the field.
            setTextSelectHandle(android.R.color.transparent)
        } else {
            // Older platforms have no public setter, so the handle resource is replaced via reflection
            try {
                val textSelectHandle = TextView::class.java.getDeclaredField("mTextSelectHandleRes")
                textSelectHandle .isAccessible = true
                textSelectHandle .set(this, android.R.color.transparent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        setOnClickListener {
            scheduleShowKeyboard()
        }
    }

    fun initTextPaint() {
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint?.apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 1f
            color = resources.getColor(R.color.captcha_digit_color)
            textSize = resources.getDimensionPixelSize(R.dimen.captcha_text_size).toFloat()
        }
    }

    fun initBoxPaint() {
        boxPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        boxPaint?.apply {
            style = Paint.Style.FILL
            color = normalColor
            strokeWidth = this@CaptchaInputView.strokeWidth.toFloat()
        }
    }


    fun drawDigits(canvas: Canvas, text: String) {
        textPaint?.let { paint ->

            val fontMetrics = paint.fontMetrics

            val fontHeight = fontMetrics.bottom - fontMetrics.top

            // Baseline that centers the glyphs vertically in the view
            val baseY = height * 0.5f + fontHeight * 0.5f - fontMetrics.bottom

            for (index in text.indices) {
                val char = text[index].toString()
                val digitWidth = paint.measureText(text[index].toString())
                // Centers the glyph in its slot, e.g. boxWidth 40 and a 20 px digit give an offset
                // of 10.
                val offsetX = (boxWidth - digitWidth) * 0.5f

                val startX = paddingLeft + (boxWidth + boxSpacing) * index + offsetX
                canvas.drawText(char, startX, baseY, paint)
            }
        }
    }

    fun drawBoxes(canvas: Canvas) {
        boxPaint?.let { paint ->
            for (index in 0 until codeLength) {

                val left = paddingLeft + (boxWidth + boxSpacing) * index.toFloat()
                // Each bar covers only the bottom strokeWidth pixels of the view, under the
                // digits.
                val top = height - strokeWidth.toFloat()
                val right = left + boxWidth
                val bottom = height.toFloat()
                canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint)
            }
        }
    }

    fun measureWidth(curWidth: Int): Int {

        val widthMode = MeasureSpec.getMode(curWidth)
        val widthSize = MeasureSpec.getSize(curWidth)

        if (widthMode == MeasureSpec.EXACTLY) return widthSize

        // Example: 4 slots of 40 px with 10 px gaps and no padding give 160 + 30 = 190.
        val expectWidth = paddingLeft + paddingRight + codeLength * boxWidth + (codeLength - 1) * boxSpacing

        return if (widthMode == MeasureSpec.AT_MOST) {
            min(expectWidth, widthSize)
        } else {
            expectWidth
        }
    }

    fun measureHeight(curHeight: Int): Int {

        val heightMode = MeasureSpec.getMode(curHeight)
        val heightSize = MeasureSpec.getSize(curHeight)


        if (heightMode == MeasureSpec.EXACTLY) return heightSize

        val expectHeight = paddingTop + paddingBottom + (textPaint?.textSize ?: 0f) + textMargin + strokeWidth

        // Rounds up, so a fractional text size never yields a height that clips the glyphs.
        val intExpectHeight = ceil(expectHeight.toDouble()).toFloat().toInt()

        return if (heightMode == MeasureSpec.AT_MOST) {
            min(intExpectHeight, heightSize)
        } else {
            intExpectHeight
        }
    }

    override fun onDraw(canvas: Canvas?) {

        canvas?.apply {

            // Digits are placed by their index in the trimmed text, so the first digit always
            // lands in the first slot.
            drawDigits(canvas, text.toString().trim())

            drawBoxes(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val width = measureWidth(widthMeasureSpec)

        val height = measureHeight(heightMeasureSpec)

        setMeasuredDimension(width, height)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {

        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Any edit clears a red state left by setError.
        boxPaint?.color = normalColor
        invalidate()

        // A null text skips the callback, and input shorter than codeLength is still reported with
        // false.
        val editText = text?.trim() ?: return
        inputCallback?.invoke(editText.length == codeLength, editText.toString())
    }

    fun getInput(): String = this.text?.trim()?.toString() ?: ""

    fun scheduleShowKeyboard() {
        // Posting defers focus until the view is attached and laid out; the 200 ms delay then
        // gives focus time to settle before the keyboard is requested.
        post {
            requestFocus()
            postDelayed({
                KeyboardUtils.showKeyboard(context, this)
            }, 200L)
        }
    }

    fun scheduleHideKeyboard() {
        // Focus is cleared before hiding, so a later click goes back through scheduleShowKeyboard
        // and regains it.
        post {
            clearFocus()
            KeyboardUtils.hideKeyboard(context, this)
        }
    }

    fun hideKeyboard() {
        scheduleHideKeyboard()
    }

    fun showKeyboard() {
        scheduleShowKeyboard()
    }

    fun setError() {
        boxPaint?.apply {
            // The check skips a redraw when the bars are already red.
            if (color != errorColor) {
                color = errorColor
                invalidate()
            }
        }
    }

    fun setInputCallback(callback: ((Boolean, String) -> Unit)?) {
        inputCallback = callback
    }

    companion object
}
