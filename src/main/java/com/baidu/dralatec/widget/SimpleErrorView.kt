package com.baidu.dralatec.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import w9.ClickUtils

/**
 * Error view with an image, a tip text and a retry button that runs retryCallback.
 */
class SimpleErrorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : CommonErrorView(context, attributeSet, defStyle) {

    // Looked up on use: inflateLayout runs from the super constructor, before this class's
    // property initializers, which would reset fields it set.
    val imageView: ImageView? get() = findViewById(R.id.image)

    private val tipTextView: TextView? get() = findViewById(R.id.tip_text)

    var retryCallback: (() -> Unit)? = null


    override fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.common_error_view_layout, this, true)

        val button = findViewById<TextView>(R.id.retry)
        retryView = button
        // This listener replaces any earlier one, so it is the one in effect on the button.
        setupRetryButton()
    }

    private fun setupRetryButton() {
        val button = findViewById<TextView>(R.id.retry)
        ClickUtils.setTouchAlpha(button)
        button.setOnClickListener {
            // With no callback set, a tap does nothing.
            retryCallback?.invoke()
        }
    }

    fun setTipText(text: String) {
        tipTextView?.text = text
    }
}
