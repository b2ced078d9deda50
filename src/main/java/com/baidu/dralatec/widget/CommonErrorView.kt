/*
 * A LinearLayout that inflates an error layout into itself at construction and offers setters for
 * its icon, tip text and retry button. A tap on the retry button is passed to callback, if one is
 * set. Whenever the view's aggregated visibility changes, showCallback or hideCallback runs, so a
 * host can react when the error state appears or disappears.
 */
package com.baidu.dralatec.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import app.ui.util.setPressedAlpha

open class CommonErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Set only by initViews. A subclass that overrides inflateLayout must still call initViews
     * before any retry method is used.
     */
    lateinit var retryView: TextView
    /**
     * Looked up on first use, so the layout must already be inflated by then.
     */
    private val errorIcon by lazy { findViewById<ImageView>(R.id.bd_common_error_icon) }
    private val errorTips by lazy { findViewById<StrokePaddingTextView>(R.id.bd_common_error_tips) }

    var showCallback: () -> Unit = {}
    var hideCallback: () -> Unit = {}

    init {
        inflateLayout()
    }


    var callback: ErrorCallback? = null
    fun interface ErrorCallback {
        fun onRetry()
    }

    /**
     * Runs from init, before a subclass's own properties are initialized, so overrides must not
     * rely on them.
     */
    open fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.bd_common_error_view_layout, this, true)
        initViews()
    }

    fun initViews() {
        retryView = findViewById<TextView>(R.id.bd_common_error_button).apply {
            setPressedAlpha()
            setOnClickListener{
                callback?.onRetry()
            }
        }
        setStyle(0)
    }

    fun setStyle(style: Int) {
        when (style) {
            0 -> {

            }
            1 -> {

            }
            else ->{

            }
        }

    }

    fun setErrorIcon(res: Int) {
        errorIcon.setImageResource(res)
    }

    fun hideErrorIcon() {
        errorIcon.visibility = View.GONE
    }

    fun showErrorIcon() {
        errorIcon.visibility = View.VISIBLE
    }

    fun setErrorTips(tips: String?) {
        // Null or blank tips leave the previous text in place rather than clearing it.
        if (tips.isNullOrBlank()) {
            return
        }
        errorTips.text = tips
    }

    fun setErrorTipsColor(@ColorInt color: Int) {
        errorTips.setTextColor(color)
    }

    fun resetTipsStyle() {
        errorTips.alpha = 1.0f
        errorTips.setTextColor(context.getColor(R.color.unsolved_loser_title_text_color))
    }

    /**
     * Also puts the default tip color back, undoing any earlier setErrorTipsColor.
     */
    fun setTipsAlpha(alpha: Float) {
        errorTips.alpha = alpha
        errorTips.setTextColor(context.getColor(R.color.unsolved_loser_title_text_color))
    }

    fun setRetryText(text: String?) {
        // Unlike setErrorTips, whitespace-only text is still applied.
        if (!text.isNullOrEmpty()) {
            retryView.text = text
        }
    }

    fun hideRetryButton() {
        retryView.visibility = View.GONE
    }

    fun hideRetryView() {
        retryView.visibility = View.GONE
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // isVisible also reflects ancestors and window attachment, so these callbacks can run
        // without setVisibility being called on this view.
        if (isVisible) showCallback() else hideCallback()
    }
}
