package com.baidu.newapp.browser.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.wantalk.dralatec.R

/** Once the like animation has played, the bar's static heart takes its place again. */
internal class LikeAnimatorListener(
    private val animView: LottieAnimationView,
    private val bar: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animView.removeAnimatorListener(this)
        animView.visibility = View.GONE
        bar.findViewById<View>(R.id.like_img)?.visibility = View.VISIBLE
    }
}
