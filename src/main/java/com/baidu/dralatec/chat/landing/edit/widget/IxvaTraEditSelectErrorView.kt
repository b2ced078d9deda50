/*
 * Shows an error state with a retry button and forwards taps on that button to an
 * ErrorRetryListener. Init inflates the layout, then initView gives the button a rounded
 * background and press feedback and registers this view as its click listener. setCallback may be
 * called at any time; a tap made before a callback is set, or after it is set to null, does
 * nothing.
 */
package com.baidu.dralatec.chat.landing.edit.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.setPressedAlpha as applyTouchFeedback

class IxvaTraEditSelectErrorView
@JvmOverloads
constructor(context: Context, attr: AttributeSet? = null) :
    ConstraintLayout(context, attr), View.OnClickListener {
    private var callback: ErrorRetryListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ixvatra_edit_select_error_view, this)
        initView()
    }

    fun initView() {
        // If the inflated layout has no retry view, this setup is skipped.
        findViewById<View>(R.id.ixvatra_content_error_retry)?.also {
            it.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius =
                    it.resources.getDimensionPixelOffset(R.dimen.ixvatra_edit_select_border_radius)
                        .toFloat()
                setColor(it.resources.getColor(R.color.ixvatra_edit_retry_bg))
            }
            it.setOnClickListener(this)
            it.applyTouchFeedback()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ixvatra_content_error_retry -> callback?.onRetry()
        }
    }

    fun setCallback(callback: ErrorRetryListener?) {
        this.callback = callback
    }
}
