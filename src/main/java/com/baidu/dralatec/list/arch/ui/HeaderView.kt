/*
 * Implements a pull-to-refresh header that moves its parent ViewGroup by scrolling it, not by
 * moving itself. It holds a looping Lottie loading animation and a tip text, and only one of them
 * is shown at a time. startRefresh scrolls the parent up by the loader's measured height, plays
 * the animation and runs the callback. The cancel, abort and tip paths stop the animation and end
 * in finishRefresh, which scrolls the parent back to 0.
 */
package com.baidu.dralatec.list.arch.ui

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import java.util.LinkedHashMap
import vr.ThemeResourceHelper

class HeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val loadingView: LottieAnimationView
    private val stateMap: MutableMap<Any, Any> = LinkedHashMap<Any, Any>()
    private val tipView: TextView
    private var refreshCallback: (() -> Unit)? = null
    /**
     * Negative so the parent's content moves down and reveals the header, e.g. a measured height
     * of 120 gives scrollTo(0, -120). It reads 0 until the loader has been measured.
     */
    private val refreshOffset: Int
        private get() = -loadingView.measuredHeight

    /**
     * Half the loader's measured height, e.g. 120 → a 60 px pull triggers a refresh.
     */
    fun getTriggerRefreshHeight(): Int {
        return loadingView.measuredHeight / 2
    }

    fun cancelRefresh() {
        val parent = parent
        if (parent is ViewGroup) {
            val viewGroup = parent
                viewGroup.scrollTo(0, refreshOffset);
        }
        // The scroll above is undone at once, because finishRefresh scrolls the parent back to 0.
        loadingView.cancelAnimation()
        finishRefresh()
    }

    fun showTipThenReset() {
        val parent = parent
        if (parent is ViewGroup) {
            val viewGroup = parent
                viewGroup.scrollTo(0, refreshOffset);
        }
        loadingView.cancelAnimation()
        loadingView.visibility = GONE
        tipView.visibility = VISIBLE
        tipView.text = context.resources.getString(R.string.nothing_more_to_load)
        // Show the tip for a second, then return to the idle state
        postDelayed({ finishRefresh() }, 1000L)
    }

    fun abortRefresh() {
        val parent = parent
        if (parent is ViewGroup) {
            val viewGroup = parent
            viewGroup.scrollTo(0, refreshOffset)
        }
        loadingView.cancelAnimation()
        finishRefresh()
    }

    fun startRefresh() {
        val parent = parent
        if (parent is ViewGroup) {
            val viewGroup = parent
            viewGroup.scrollTo(0, refreshOffset)
        }
        loadingView.playAnimation()
        loadingView.visibility = VISIBLE
        tipView.visibility = GONE
        // Invoked only after the scroll and animation have started; a null callback is skipped.
        refreshCallback?.invoke()
    }

    fun setRefreshCallback(refreshCallback: (() -> Unit)?) {
        this.refreshCallback = refreshCallback
    }

    /**
     * Scrolls the parent back to 0. The refresh callback runs when a refresh starts, not here: the
     * list's callback starts a new refresh, which would end in this method again and never stop.
     */
    fun finishRefresh() {
        val parent = parent
        if (parent is ViewGroup) {
            val viewGroup = parent
            viewGroup.scrollTo(0, 0)
        }
        loadingView.cancelAnimation()
        // Brings the loader back after showTipThenReset hid it, so the next pull shows the
        // animation again.
        loadingView.visibility = VISIBLE
        tipView.visibility = GONE
    }

    init {
        val loadingView = LottieAnimationView(context)
        loadingView.layoutParams = LayoutParams(
            ThemeResourceHelper.getDimensionPixelSize(loadingView, R.dimen.EIGHTY_TWO_PX),
            ThemeResourceHelper.getDimensionPixelSize(loadingView, R.dimen.PASS_TWO_PX)
        ).apply {
            gravity = Gravity.CENTER
        }
        loadingView.setAnimation("lottie/loading.json")
        // Loops until one of the cancelAnimation calls stops it.
        loadingView.repeatCount = LottieDrawable.INFINITE
        loadingView.visibility = VISIBLE
        this.loadingView = loadingView

        val tipView = TextView(context)
        tipView.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ThemeResourceHelper.getDimensionPixelSize(tipView, R.dimen.PASS_TWO_PX)
        )
        tipView.gravity = Gravity.CENTER
        tipView.visibility = GONE
        this.tipView = tipView

        // Both children are centered in the same frame, and the visibility toggles keep them from
        // showing together.
        addView(loadingView)
        addView(tipView)
    }
}
