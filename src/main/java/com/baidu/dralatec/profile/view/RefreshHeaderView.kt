/*
 * Renders a pull-to-refresh header that shows either a static loading icon or a Lottie loading
 * animation. Every constructor runs initViews, which inflates the layout, finds both child views,
 * sizes the header and loads the animation asset. The show, hide, start and stop methods each set
 * both views' visibility and then play or cancel the animation, so at most one of the two is
 * visible afterwards. A completion callback can be stored and read back by callers.
 */
package com.baidu.dralatec.profile.view

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.airbnb.lottie.LottieAnimationView
import com.baidu.android.util.devices.DeviceUtils.ScreenInfo

class RefreshHeaderView : FrameLayout {
    private lateinit var loadingImgView: LottieAnimationView
    private lateinit var loadingAniView: LottieAnimationView

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * Must run before any other method, because the two lateinit views are assigned only here.
     */
    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.refresh_header_view, this, true)
        loadingImgView = findViewById(R.id.img_loading_icon)
        loadingAniView = findViewById(R.id.view_loading_ani)
        // The height is 30dp converted to pixels, the same value getRefreshHeight returns, so
        // callers that offset by that height match the laid-out size.
        val params = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenInfo.dp2px(context, 30f))
        // The top margin is the status bar height plus 10dp, which places the header just below
        // the status bar.
        params.topMargin = ScreenInfo.getStatusBarHeight() + ScreenInfo.dp2px(context, 10f)
        layoutParams = params

        // This only loads the asset; playback begins in startLoadingAnimation.
        loadingAniView.setAnimation("lottie/loading.json")
    }

    fun showStaticIcon() {
        loadingImgView.visibility = VISIBLE
        loadingAniView.visibility = GONE
        // Cancelling as well as hiding stops the animation from playing while it is not visible.
        loadingAniView.cancelAnimation()
    }

    fun hideLoadingViews(reset: Boolean) {
        loadingImgView.visibility = GONE
        loadingAniView.visibility = GONE
        loadingAniView.cancelAnimation()
    }

    fun startLoadingAnimation() {
        loadingImgView.visibility = GONE
        loadingAniView.visibility = VISIBLE
        loadingAniView.playAnimation()
    }

    fun stopLoadingAnimation() {
        loadingImgView.visibility = GONE
        loadingAniView.visibility = GONE
        loadingAniView.cancelAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadingAniView.clearAnimation()
    }

    /**
     * Starts as null and stays as set until setRefreshCompleteCallback replaces or clears it.
     */
    private var refreshCompleteCallback: (() -> Unit)? = null

    fun setRefreshCompleteCallback(callback: (() -> Unit)?) {
        refreshCompleteCallback = callback
    }

    fun getRefreshCompleteCallback(): (() -> Unit)? {
        return refreshCompleteCallback
    }

    /**
     * This must stay equal to the height set in initViews.
     */
    fun getRefreshHeight(): Int {
        return ScreenInfo.dp2px(context, 30f)
    }

    companion object
}
