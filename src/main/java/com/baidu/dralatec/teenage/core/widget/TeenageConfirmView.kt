/*
 * A rounded, tinted confirm button made of a centred text label and a fixed-size loading spinner
 * stacked over it, both built in code. The spinner starts hidden and release hides it again.
 * setConfirmEnabled switches the enabled state and dims the whole view to 30% opacity when
 * disabled.
 */
package com.baidu.dralatec.teenage.core.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class TeenageConfirmView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The size is already in pixels from getDimensionPixelOffset, so COMPLEX_UNIT_PX keeps it from
     * being scaled a second time.
     */
    private val textView by lazy {
        TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(resources.getColor(R.color.teenage_textColor))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.teenage_textSizePrimary).toFloat())
        }
    }

    private val loadingView by lazy {
        ProgressBar(context).apply {
            indeterminateDrawable = resources.getDrawable(R.drawable.teenage_loading)
        }
    }

    init {
        setBackgroundDrawable(GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = resources.getDimensionPixelOffset(R.dimen.teenage_dialog_edit_text_corner_radius).toFloat()
            setColor(resources.getColor(R.color.teenage_confirm_enable_bg_color))
        })
        // The label is added before the spinner, so the spinner is drawn on top of it.
        addTextView()
        addLoadingView()
    }

    /**
     * Each lazy view can be added only once, because addView rejects a child that already has a
     * parent, so init should stay the only caller.
     */
    fun addLoadingView() {
        loadingView.visibility = View.GONE
        // It is a square of teenage_loading_size, pinned to all four parent edges, which centres
        // it.
        addView(loadingView, LayoutParams(
                resources.getDimensionPixelOffset(R.dimen.teenage_loading_size),
                resources.getDimensionPixelOffset(R.dimen.teenage_loading_size)
        ).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
        })
    }

    fun addTextView() {
        // MATCH_CONSTRAINT with all four edges pinned stretches the label over the whole view, and
        // its centre gravity places the text in the middle.
        addView(textView, LayoutParams(
                LayoutParams.MATCH_CONSTRAINT,
                LayoutParams.MATCH_CONSTRAINT).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
        })
    }

    fun setConfirmEnabled(enable: Boolean) {
        when {
            // An unchanged state returns before alpha is touched. For example, calling false twice
            // leaves the 0.3 alpha set by the first call.
            isEnabled == enable -> return
            else -> isEnabled = enable
        }
        alpha = if (enable) 1.0f else 0.3f
    }

    fun release() {
        loadingView.visibility = View.GONE
    }

    /**
     * Takes a string resource id.
     */
    fun setText(resId: Int) {
        textView.setText(resId)
    }
}
