/*
 * Shows a centered tip line in a list footer. show() hides the whole view. dismiss() shows it with
 * the empty-list tip, and pause() shows it with the error tip. The layout is inflated into this
 * view during init.
 */
package com.baidu.dralatec.list.arch.ui

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui2.ContentView

class FooterChildView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ContentView {
    /**
     * Lazy, so the lookup runs on the first tip update, after init has inflated
     * footer_in_list_view into this view.
     */
    private val tips by lazy { findViewById<TextView>(R.id.tips) }
    /**
     * Public and mutable, so callers can change the text that pause() shows; it is read on each
     * call.
     */
    var errorTips: String = context.resources.getString(R.string.list_footer_tips_error)
    var emptyTips: String = context.resources.getString(R.string.header_footer_tips_empty)
    override fun setContent(onClick: (() -> Unit)?) {
    }

    override fun getView(): View {
        return this
    }

    override fun show() {
        visibility = View.GONE
    }

    override fun dismiss() {
        visibility = View.VISIBLE
        tips.text = emptyTips
    }

    override fun pause() {
        visibility = View.VISIBLE
        tips.text = errorTips
    }

    override fun resume() {
    }

    override fun refresh() {
    }

    override fun release() {
    }

    fun setChildFooter(childFooter: ContentView) {
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.footer_in_list_view, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }
}
