/*
 * Displays a small Lottie loading animation inside a frame inflated from a layout, at a fixed 160
 * by 48 dp size. Callers drive it with startAnimation, stopAnimation and reset, and any animation
 * load failure is passed on to whatever FailureCallback is set at that moment.
 */
package com.baidu.dralatec.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import util.DensityUtils

class SmallLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var callback: FailureCallback? = null
    private val animationView: LottieAnimationView

    init {
        LayoutInflater.from(context).inflate(R.layout.common_std_small_loading_view, this, true)
        animationView = findViewById(R.id.lottie)
        animationView.apply {
            setAnimation("lottie/loading_small.json")
            layoutParams.apply {
                // The dp values are converted to pixels and replace the size from the layout;
                // assigning layoutParams back on the next step makes the view apply the new size.
                width = DensityUtils.dpToPx(160).toInt()
                height = DensityUtils.dpToPx(48).toInt()
            }.also {
                layoutParams = it
            }
            setFailureListener {
                // The callback is read when the failure happens, so a later assignment or reset
                // takes effect; while it is null, failures are ignored.
                this@SmallLoadingView.callback?.onFailure()
            }
        }
    }

    interface FailureCallback {
        fun onFailure()
    }

    fun stopAnimation() {
        animationView.cancelAnimation()
    }

    fun startAnimation() {
        // Skips playAnimation while the animation is already running.
        if (!isAnimating) {
            animationView.playAnimation()
        }
    }

    val isAnimating: Boolean
        get() = animationView.isAnimating

    fun reset() {
        // The callback is cleared before stopping, so a reused view will not notify its previous
        // owner.
        callback = null
        stopAnimation()
    }
}
