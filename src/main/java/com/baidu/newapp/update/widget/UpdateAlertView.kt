/*
 * Builds the whole alert in code as a vertical white card with 12dp corners. It holds the title,
 * the message 12dp below it, and then, 20dp lower, a row of two equal-width 40dp buttons. Each
 * button is a rounded TextView whose click calls the stored callback only if one is set, so clicks
 * before setCallback or after release do nothing. setData and release only hold or clear the
 * update object; the view itself never reads it.
 */
package com.baidu.newapp.update.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import java.io.Serializable

/**
 * The new-version alert: a title, a line about the update, and the "later" and "update now"
 * buttons, which report to the [Callback].
 */
class UpdateAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface Callback {
        fun onUpdate()
        fun onCancel()
    }

    private var callback: Callback? = null
    private var info: Serializable? = null

    /**
     * Property initializers run in declaration order before the init block, so all four views
     * exist when init adds them.
     */
    private val titleView = TextView(context).apply {
        text = "发现新版本"
        setTextColor(Color.parseColor("#1F1F1F"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        typeface = Typeface.DEFAULT_BOLD
        gravity = Gravity.CENTER
    }

    private val messageView = TextView(context).apply {
        setTextColor(Color.parseColor("#555555"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        gravity = Gravity.CENTER
    }

    /**
     * createButton runs during construction; it uses only context and resources, which the
     * LinearLayout constructor has already set.
     */
    private val cancelButton = createButton("以后再说", Color.parseColor("#EEEEEE"), Color.parseColor("#1F1F1F")) {
        // The lambda reads callback at click time, not at construction, so a later setCallback
        // takes effect.
        callback?.onCancel()
    }

    private val updateButton = createButton("立即更新", Color.parseColor("#28CCC0"), Color.WHITE) {
        callback?.onUpdate()
    }

    init {
        orientation = VERTICAL
        val padding = dp(20f)
        setPadding(padding, padding, padding, padding)
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dp(12f).toFloat()
        }
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(12f)
        })
        val buttons = LinearLayout(context).apply {
            orientation = HORIZONTAL
            // Width 0 with weight 1 on both buttons gives each half of the row width left after
            // the 12dp gap.
            addView(cancelButton, LayoutParams(0, dp(40f), 1f))
            addView(updateButton, LayoutParams(0, dp(40f), 1f).apply { leftMargin = dp(12f) })
        }
        addView(buttons, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(20f)
        })
        messageView.text = "新版本已经发布，更新后即可使用"
    }

    private fun createButton(label: String, fill: Int, textColor: Int, onClick: () -> Unit): TextView =
        TextView(context).apply {
            text = label
            gravity = Gravity.CENTER
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            background = GradientDrawable().apply {
                setColor(fill)
                cornerRadius = dp(8f).toFloat()
            }
            setOnClickListener { onClick() }
        }

    /**
     * Converts dp to pixels by screen density and truncates: dp(12f) at density 1.33 gives 15.96,
     * which toInt turns into 15.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** The update that this alert offers. */
    fun setData(info: Serializable) {
        this.info = info
    }

    /** Drops the callback and the update, so a closed alert reports nothing. */
    fun release() {
        callback = null
        info = null
    }
}
