/*
 * Shows the bottom status row of a list and reloads on tap. Callers move it between states with
 * setState, where 1 plays a loading animation, 2 hides it, 3 shows the configurable tip with side
 * lines, and 4 and 5 show fixed tips. A tap on the tip container runs through the companion's
 * handlers, which read the stored state and forceLoadError to decide whether and how to call
 * reloadCallback. canShowSideLine must be set before setState, because setSideLinesVisible checks
 * it at that moment. Night mode changes arrive between attach and detach and reapply the theme
 * through applyTheme.
 */
package com.baidu.newapp.widget.commonlist.pullrefresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.wantalk.dralatec.R
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.skin.callback.NightModeChangeListener
import app.ui.view.dpToPx
import app.view.ViewUtils

/**
 * 列表底部的加载更多页脚：加载中动画、提示文案和两侧边线，点击提示可触发重新加载。
 */
class LoadMoreFooterView : FrameLayout, NightModeChangeListener {

    // 加载中的动画view
    private var loadingView: LottieAnimationView
    // 加载完毕、加载错误文案容器
    private var endContainer: View
    // 加载完毕、加载错误TextView
    private var endTipText: TextView
    // 提示文案的左边线
    private var leftLine: View
    // 提示文案的右边线
    private var rightLine: View
    // 加载状态，取值 1~5，见 setState()
    private var state: Int? = null
    // 状态 3 时是否显示提示
    var showLoadingEnd = true
    // 是否允许显示左右边线，需在 setState() 之前设置
    private var canShowSideLine = false

    // 重新加载的回调
    var reloadCallback: ((Boolean) -> Unit)? = null
    // 为 true 时，点击提示总以 false 回调 reloadCallback
    private var forceLoadError = false

    /**
     * Text for state 3. init sets it from a string resource, and setLoadMoreTipText replaces it,
     * but the new text only appears on the next setState(3).
     */
    private var loadMoreTipText: String = ""

    /**
     * A new object per instance, so each footer subscribes and unsubscribes under its own key.
     */
    private val nightModeListenerKey = Any()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * Runs after the superclass constructor for whichever constructor is used. The views are
     * looked up here before applyTheme, which tints them and so needs them assigned.
     */
    init {
        loadMoreTipText = context.getString(R.string.vision_end_footer_tip)

        showLoadingEnd = true
        // Fills the parent's width, with a fixed height of 53dp converted to pixels.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(53f).toInt()).apply {
            gravity = Gravity.CENTER
        }

        // attachToRoot is true, so the inflated children belong to this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(2132214389, this, true)
        loadingView = findViewById(R.id.lottie_loading_view)
        endContainer = findViewById(R.id.ll_load_more_end_container)
        endTipText = findViewById(R.id.txt_load_more_end_tip)
        leftLine = findViewById(R.id.view_left_line)
        rightLine = findViewById(R.id.view_right_line)
        endContainer.setOnClickListener { view -> dispatchFooterClick(this, view) }
        applyTheme()
    }

    companion object {
        /** 点击提示文案的处理入口 */
        fun dispatchFooterClick(footerView: LoadMoreFooterView, view: View?) {
            handleEndTipClick(footerView, view)
        }

        /** 仅在状态 4 / 5 时触发重新加载回调 */
        @JvmStatic
        private fun handleEndTipClick(footerView: LoadMoreFooterView, view: View?) {
            // Example: in state 5 a tap calls reloadCallback(true), and in state 4 it calls false.
            // In states 1 to 3, or before any setState, nothing is called. When forceLoadError is
            // set, both taps call false.
            val endTap = footerView.state == 5
            val loadMoreErrorTap = footerView.state == 4

            if (!endTap && !loadMoreErrorTap) {
                return
            }
            if (footerView.forceLoadError) {
                footerView.reloadCallback?.invoke(false)
                return
            }
            footerView.reloadCallback?.invoke(endTap)
        }
    }

    /**
     * The state is stored before the switch so that later taps see it. A value outside 1 to 5 is
     * still stored but changes no view.
     */
    fun setState(state: Int) {
        this.state = state
        when (state) {
            // 加载中
            1 -> {
                endContainer.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
                loadingView.playAnimation()
                visibility = View.VISIBLE
            }
            // 加载错误(4)或另一种结束提示(5)
            4, 5 -> {
                loadingView.visibility = View.GONE
                loadingView.cancelAnimation()
                endContainer.visibility = View.VISIBLE
                val tip = if (state == 4) {
                    context.getString(2131560725)
                } else {
                    context.getString(2131560726)
                }
                endTipText.text = tip
                // Hides the side lines only if canShowSideLine is true. Otherwise they keep
                // whatever visibility they had.
                setSideLinesVisible(false)
                visibility = View.VISIBLE
            }
            // 显示 loadMoreTipText 和两侧边线
            3 -> {
                loadingView.visibility = View.GONE
                loadingView.cancelAnimation()
                endContainer.visibility = View.VISIBLE
                endTipText.text = loadMoreTipText
                setSideLinesVisible(true)
                // When showLoadingEnd is false the footer becomes INVISIBLE, so it keeps its 53dp
                // of space but shows nothing.
                visibility = if (!showLoadingEnd) {
                    INVISIBLE
                } else {
                    VISIBLE
                }
            }
            // 隐藏
            2 -> {
                endContainer.visibility = View.GONE
                loadingView.visibility = View.GONE
                loadingView.cancelAnimation()
                // INVISIBLE rather than GONE, so the list keeps the footer's height while it is
                // hidden.
                visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Called from init and on each night mode change. It retints both lines and the tip text with
     * the same color resource and reloads the loading animation from a raw resource.
     */
    fun applyTheme() {
        ViewUtils.tintView(leftLine, 2131100292)
        ViewUtils.tintText(endTipText, 2131100292)
        ViewUtils.tintView(rightLine, 2131100292)
        loadingView.setAnimation(resources.openRawResource(2132344840), null)
    }

    private fun setSideLinesVisible(isShowSideLine: Boolean) {
        // If side lines were never enabled, neither call changes them. This is why
        // setCanShowSideLine must come before setState.
        if (!canShowSideLine) {
            return
        }
        if (isShowSideLine) {
            leftLine.visibility = View.VISIBLE
            rightLine.visibility = View.VISIBLE
        } else {
            leftLine.visibility = View.GONE
            rightLine.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribes under the per-instance key on each attach. The detach below removes the same
        // key, so a reattached footer is not subscribed twice.
        NightModeHelper.subscribeNightModeChangeEvent(this.nightModeListenerKey, this)
        // Reloads the animation on every attach, so a footer that is detached and then shown again
        // has it set.
        loadingView.setAnimation(resources.openRawResource(2132344840), null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NightModeHelper.unsubscribeNightModeChangeEvent(this.nightModeListenerKey)
        loadingView.clearAnimation()
    }

    override fun onNightModeChanged(isDayMode: Boolean) {
        applyTheme()
    }

    fun setCanShowSideLine(canShowSideLine: Boolean) {
        this.canShowSideLine = canShowSideLine
    }

    fun setForceLoadError(forceLoadError: Boolean) {
        this.forceLoadError = forceLoadError
    }

    fun setLoadMoreTipColor(colorId: Int) {
        endTipText.setTextColor(resources.getColor(colorId, null))
    }

    fun setLoadMoreTipText(loadMoreTipText: String) {
        this.loadMoreTipText = loadMoreTipText
    }

}
