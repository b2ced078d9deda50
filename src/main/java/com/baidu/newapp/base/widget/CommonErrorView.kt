/*
 * Shows an error placeholder with an icon, a tip text and a retry button, and forwards retry
 * clicks to a RetryCallback. setStyle builds a rounded, stroked background for the button and
 * picks button and tip colours from one of three colour sets. The chosen style and icon resource
 * are remembered so refresh() can rebuild both from current resources. While attached, the view
 * listens for night-mode changes and refreshes on each one. The layout is inflated before
 * initRetryView and applyErrorIcon, since both look up child views.
 */
package com.baidu.newapp.base.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.ui.util.setPressedAlpha
import com.baidu.dralatec.widget.StrokePaddingTextView
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.skin.callback.NightModeChangeListener

class CommonErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), NightModeChangeListener {

    /**
     * Looked up on first use, which must come after inflation.
     */
    private val errorIcon: ImageView by lazy {
        findViewById(R.id.error_icon)
    }

    private val errorTips: StrokePaddingTextView by lazy {
        findViewById(R.id.error_tips)
    }

    /**
     * Assigned in initRetryView; setStyle reads it, so it must not run earlier.
     */
    private lateinit var retryView: TextView

    /**
     * Kept so refresh can reload the icon; setErrorIcon updates it.
     */
    private var errorIconRes = R.drawable.error_default_icon

    var callback: RetryCallback? = null

    /**
     * Last style applied, reused by refresh.
     */
    private var style: Int = 0

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.core_base_common_error_layout, this, true)
        initRetryView()
        applyErrorIcon()
    }

    fun initRetryView() {
        retryView = findViewById<TextView>(R.id.retry_text).apply {
            setPressedAlpha()
            setOnClickListener {
                callback?.onRetry()
            }

        }
        // Applies style 0 as the default, and resets the remembered style to 0 whenever this
        // method runs.
        setStyle(0)
    }

    fun applyErrorIcon() {
        // Reloads the drawable from resources on each call, so refresh picks up whatever resources
        // currently resolve to.
        errorIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, errorIconRes, null))
    }

    fun refresh() {
        applyErrorIcon()
        setStyle(style)
    }

    /**
     * A per-instance key, used for both subscribing and unsubscribing with the helper.
     */
    private val nightModeKey = Any()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribes only while attached; onDetachedFromWindow passes the same key.
        NightModeHelper.subscribeNightModeChangeEvent(nightModeKey, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NightModeHelper.d(nightModeKey)
    }

    override fun onNightModeChanged(isNightMode: Boolean) {
        refresh()
    }

    fun setErrorIcon(icon: Int) {
        // Stores the id before setting the image so a later refresh reloads the same icon.
        errorIcon.setImageResource(icon.also {
            errorIconRes = it
        })
    }

    fun setErrorTips(tips: String?) {
        // Null or blank tips are ignored, keeping the layout's existing text.
        if(!tips.isNullOrBlank()) {
            errorTips.text = tips
        }
    }

    fun setRetryText(text: String?) {
        // Only null or empty text is ignored, so unlike setErrorTips a blank string such as " " is
        // applied.
        if(text?.isNotEmpty() == true) {
            retryView.text = text
        }
    }

    fun setStyle(style: Int) {
        this.style = style
        // A new drawable is built on each call, with corners from the 36dp dimension.
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = resources.getDimensionPixelOffset(R.dimen.dimens_36dp).toFloat()
        }
        // Styles other than 0, 1 and 2 keep this colour, get a drawable with no fill or stroke
        // set, and leave the tip colour unchanged.
        var textColor = ResourcesCompat.getColor(resources, R.color.C19, null)
        when (style) {
            0 -> {
                textColor = ResourcesCompat.getColor(resources, R.color.C19, null)
                drawable.setColor(ResourcesCompat.getColor(resources, R.color.C99, null))
                drawable.setStroke(resources.getDimensionPixelOffset(R.dimen.dimens_0_5dp), ResourcesCompat.getColor(resources, R.color.C14, null))
                errorTips.setTextColor(ResourcesCompat.getColor(resources, R.color.C18, null))
            }
            1 -> {
                textColor = ResourcesCompat.getColor(resources, R.color.C61, null)
                drawable.setColor(ResourcesCompat.getColor(resources, R.color.C99, null))
                drawable.setStroke(resources.getDimensionPixelOffset(R.dimen.dimens_0_5dp), ResourcesCompat.getColor(resources, R.color.C59, null))
                errorTips.setTextColor(ResourcesCompat.getColor(resources, R.color.C60, null))
            }
            2 ->{
                textColor = ResourcesCompat.getColor(resources, R.color.C93, null)
                drawable.setColor(ResourcesCompat.getColor(resources, R.color.C99, null))
                drawable.setStroke(resources.getDimensionPixelOffset(R.dimen.dimens_0_5dp), ResourcesCompat.getColor(resources, R.color.C94, null))
                errorTips.setTextColor(ResourcesCompat.getColor(resources, R.color.C95, null))
            }
        }
        retryView.setBackgroundDrawable(drawable)
        retryView.setTextColor(textColor)
    }

    // 重试按钮点击回调
    fun interface RetryCallback {
        /**
         * As a fun interface, it can be created from a Kotlin lambda, e.g. RetryCallback {
         * reload() }.
         */
        fun onRetry()
    }

}
