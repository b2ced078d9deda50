/*
 * Shows a Lottie animation inflated from a layout and picks which animation to load from an
 * integer style. The animation is reloaded when the style is set, when the view is attached and on
 * every night-mode change. Lottie load failures go to the optional callback. Callers start and
 * stop playback themselves.
 */
package com.baidu.newapp.base.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.skin.callback.NightModeChangeListener

class CommonLoadingView : FrameLayout, NightModeChangeListener {

    interface LoadingCallback {
        /**
         * The empty default body lets implementers ignore failures.
         */
        fun onFailure() {}
    }

    private lateinit var animationView: LottieAnimationView
    var callback: LoadingCallback? = null
    /**
     * The default 0 falls into the else branch and loads the raw resource.
     */
    private var style: Int = 0

    fun setStyle(style: Int) {
        this.style = style
        loadAnimation()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defaultStyleAttr: Int) : super(context, attrs, defaultStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.common_loading_layout, this, true)
        animationView = findViewById(R.id.lottie)
        loadAnimation()
        // The listener reads callback when a failure happens, so a callback assigned after
        // construction is still notified.
        animationView.setFailureListener { callback?.onFailure() }
    }

    fun startAnimation() {
        // The guard skips calling playAnimation again while an animation is already running.
        if (!isAnimating()) {
            animationView.playAnimation()
        }
    }

    fun stopAnimation() {
        animationView.cancelAnimation()
    }

    fun loadAnimation() {
        // 1 selects the night animation, 2 the light one, anything else the bundled raw animation
        when(style) {
            1 -> animationView.setAnimation("lottie/common_loading_night.json")
            2 -> animationView.setAnimation("lottie/common_loading_light.json")
            else -> animationView.setAnimation(resources.openRawResource(R.raw.common_loading_light), null)
        }
    }

    fun isAnimating(): Boolean = animationView.isAnimating


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        NightModeHelper.subscribeNightModeChangeEvent(this, this)
        // Reloading on each attach keeps the animation in step with the current style.
        loadAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NightModeHelper.d(this)
    }

    /**
     * The choice of animation depends only on style, so a mode change reloads the same style's
     * animation.
     */
    override fun onNightModeChanged(night: Boolean) {
        loadAnimation()
    }
}
