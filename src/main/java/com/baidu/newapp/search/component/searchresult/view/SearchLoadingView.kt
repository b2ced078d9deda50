/*
 * Shows a vertical loading block, inflated from a layout, made of an animated loading view and a
 * tip text. hideLoading stops the animation before hiding the block. The block subscribes to
 * night-mode events while attached to a window and unsubscribes on detach. Each mode change
 * recolours the tip text.
 */
package com.baidu.newapp.search.component.searchresult.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.wantalk.dralatec.R
import com.baidu.newapp.widget.commonlist.NewAppCommonLoadingView
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.skin.callback.NightModeChangeListener

import vr.ThemeResourceHelper

class SearchLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), NightModeChangeListener {

    /**
     * Resolved on first use, after init has inflated the layout into this view, so the lookup
     * finds the child.
     */
    private val lottie: NewAppCommonLoadingView by lazy {
        findViewById<NewAppCommonLoadingView>(R.id.search_result_loading_lottie)
    }

    private val tips: TextView by lazy { findViewById<TextView>(R.id.search_result_loading_tips) }


    init {
        LayoutInflater.from(context).inflate(R.layout.search_result_loading_view, this)
        orientation = VERTICAL
    }

    /**
     * Cancelling first keeps the animation from running on while the view is GONE.
     */
    fun hideLoading() {
        lottie.cancelAnimation()
        visibility = GONE
    }

    fun refreshTipsTheme() {
        ThemeResourceHelper.setTextColor(tips, R.color.common_page_loading_text_color)
    }

    /**
     * Subscribing here and unsubscribing in onDetachedFromWindow means mode events only arrive
     * while the view is on screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        NightModeHelper.subscribeNightModeChangeEvent(this, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NightModeHelper.unsubscribeNightModeChangeEvent(this)
    }

    /**
     * The mode flag is ignored, and the colour resource is reapplied for whichever theme is now
     * active.
     */
    override fun onNightModeChanged(mode: Boolean) {
        refreshTipsTheme()
    }
}
