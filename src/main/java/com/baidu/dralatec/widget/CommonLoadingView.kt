/*
 * Shows a looping loading animation from a bundled Lottie asset, inflated into this frame at
 * construction. Callers start and stop it through the public methods, and isLoading reflects
 * whether the animation is running. If the asset fails to load, the failure goes to the optional
 * callback.
 */
package com.baidu.dralatec.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView

class CommonLoadingView  @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    public var callback: FailureCallback? = null

    private val extras = mutableMapOf<Any, Any>()

    private var lottieView: LottieAnimationView

    init {
        LayoutInflater.from(context).inflate(R.layout.common_loading_view, this, true)
        this.lottieView = this.findViewById(R.id.lottie)
        this.lottieView.setAnimation("lottie/loading_big.json")
        // Report a failed animation load to the callback
        this.lottieView.setFailureListener { this.callback?.onFailure() }
    }

    public fun isLoading(): Boolean {
        return this.lottieView.isAnimating
    }

    public fun startLoading() {
        // Checking the animating state first means a repeated start call does not restart an
        // animation that is already playing.
        if (!this.isLoading()) {
            this.lottieView.playAnimation()
        }
    }

    public fun cancelLoading() {
        this.lottieView.cancelAnimation()
    }
}
