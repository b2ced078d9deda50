package com.baidu.dralatec.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import click.ClickUtils

/**
 * Error view with an image, a tip text and a retry button that runs retryCallback.
 */
class SimpleErrorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : CommonErrorView(context, attributeSet, defStyle) {

    var imageView: ImageView? = null

    private var tipTextView: TextView? = null

    var retryCallback: (() -> Unit)? = null


    override fun initView() {
        LayoutInflater.from(context).inflate(R.layout.common_error_view_layout, this, true)
        imageView = findViewById(R.id.image)
        tipTextView = findViewById(R.id.tip_text)

        val button = findViewById<TextView>(R.id.retry)
        setRetryView(button)
        // The listener is set after setRetryView, so it is the one in effect on the button.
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
