/*
 * Shows a full-size footer row holding one tip line, and switches that line between two string
 * resources or hides the whole view. It serves as both a ChildFooter and a ContentView. The
 * ContentView calls at the bottom route into the ChildFooter methods, so either interface drives
 * the same visibility and text. getView hands callers this view itself.
 */
package com.baidu.newapp.search.component.searchresult.view

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui2.ContentView
import footer.ChildFooter

class WHFooterChildView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayout(context, attrs, defStyle), ChildFooter, ContentView {

    /**
     * Looked up on first use, which must come after the init inflate has added tv_footer_tips to
     * this view.
     */
    private val tips by lazy { findViewById<TextView>(R.id.tv_footer_tips) }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_footer, this)
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    override fun showFirstTip() {
        // Visibility is set back to VISIBLE because hideFooter may have set it to GONE earlier.
        visibility = View.VISIBLE
        tips.text = context.resources.getString(R.string.footer_first_tip)
    }

    override fun showSecondTip() {
        visibility = View.VISIBLE
        tips.text = context.resources.getString(R.string.footer_second_tip)
    }

    override fun hideFooter() {
        visibility = View.GONE
    }

    override fun setRetryListener(listener: () -> Unit) {
    }

    override fun clearState() {
    }

    override fun pauseFooter() {
    }

    override fun resumeFooter() {
    }

    override fun getView(): View {
        return this
    }

    fun setChildFooter(childFooter: ChildFooter) {
    }

    // As the child of the list's footer: loading hides the tip, the end of the list shows the first tip and a failed
    // page the second.
    override fun show() = hideFooter()

    override fun dismiss() = showFirstTip()

    override fun pause() = showSecondTip()

    override fun resume() = resumeFooter()

    override fun refresh() = clearState()

    override fun release() = clearState()

    /**
     * A null content becomes an empty lambda, since setRetryListener takes a non-null function.
     */
    override fun setContent(content: (() -> Unit)?) = setRetryListener(content ?: {})

}
