/*
 * A confirm button that swaps between a text label and a progress spinner, and dims itself while
 * disabled. The layout is inflated in init before anything reads the lazy child views, and the
 * view starts disabled at 30% alpha.
 */
package com.baidu.dralatec.chat.landing.widget.submit

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * @Description: Submit confirm button that can switch to a loading state.
 */
class IxvaTraSubmitConfirmView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val textView: TextView by lazy { findViewById(R.id.chat_landing_submit_confirm) }

    private val loadingView: ProgressBar by lazy { findViewById(R.id.chat_landing_submit_loading) }

    init {
        LayoutInflater.from(context).inflate(R.layout.cl_submit_confirm_widget, this)
        // The view starts out enabled, so this call gets past the guard and applies the dimmed
        // alpha.
        setSubmitEnabled(false)
    }

    fun showIdle() {
        isEnabled = true
        textView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
    }

    fun isLoading() = loadingView.visibility == View.VISIBLE

    fun showLoading() {
        isEnabled = false
        textView.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
    }

    fun setSubmitEnabled(enabled: Boolean) {
        // showIdle and showLoading change isEnabled without touching alpha, so after either of
        // them this guard can skip the alpha update.
        if (isEnabled == enabled) return
        isEnabled = enabled
        alpha = if (enabled) 1.0f else 0.3f
    }

    fun release() {
        // This only hides the spinner: if the view was loading, the label stays hidden and the
        // view stays disabled.
        loadingView.visibility = View.GONE
    }

    fun setColor(color: Int, textColor: Int) {
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = resources.getDimensionPixelOffset(R.dimen.chat_world_bottom_bar_radius).toFloat()
            setColor(color)
        }
        textView.setTextColor(textColor)
    }
}
