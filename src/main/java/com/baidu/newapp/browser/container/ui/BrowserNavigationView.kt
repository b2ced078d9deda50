/*
 * Lays out two equal text buttons in a row and forwards their taps to a NavigationCallback set
 * from outside. The view holds no history of its own, so the owner of the web view must call
 * setButtonsEnabled whenever the history changes; that call sets both the enabled state and the
 * text colour of each button.
 */
package com.baidu.newapp.browser.container.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The browser's bottom bar: a back and a forward button that walk the page history. The
 * buttons are enabled only while that direction is possible.
 */
class BrowserNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface NavigationCallback {
        fun onForwardClick()
        fun onBackClick()
    }

    private var callback: NavigationCallback? = null

    /**
     * The lambdas read callback at tap time, so setCallback and clearCallback take effect at once,
     * and a tap with no callback set does nothing.
     */
    private val backButton = createButton("后退") { callback?.onBackClick() }
    private val forwardButton = createButton("前进") { callback?.onForwardClick() }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // A width of 0 with weight 1 on both gives each button half of the row.
        addView(backButton, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        addView(forwardButton, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        // Both buttons start disabled, with grey text, until the owner first reports the history.
        setButtonsEnabled(canGoBack = false, canGoForward = false)
    }

    private fun createButton(label: String, onClick: () -> Unit): TextView =
        TextView(context).apply {
            text = label
            gravity = Gravity.CENTER
            textSize = 15f
            setOnClickListener { onClick() }
        }

    fun setCallback(callback: NavigationCallback) {
        this.callback = callback
    }

    fun clearCallback() {
        callback = null
    }

    fun setButtonsEnabled(canGoBack: Boolean, canGoForward: Boolean) {
        backButton.isEnabled = canGoBack
        forwardButton.isEnabled = canGoForward
        // Enabled buttons are dark, disabled ones grey.
        backButton.setTextColor(if (canGoBack) ENABLED_COLOR else DISABLED_COLOR)
        forwardButton.setTextColor(if (canGoForward) ENABLED_COLOR else DISABLED_COLOR)
    }

    private companion object {
        val ENABLED_COLOR = Color.parseColor("#1F1F1F")
        val DISABLED_COLOR = Color.parseColor("#B8B8B8")
    }
}
