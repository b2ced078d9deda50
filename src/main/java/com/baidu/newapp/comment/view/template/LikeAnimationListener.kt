/*
 * Restores the static like icon when the like animation ends. It first removes itself from the
 * animation view, so the next play carries only the listener it adds. It then hides the animation
 * and shows likeImage.
 */
package com.baidu.newapp.comment.view.template

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.airbnb.lottie.LottieAnimationView

internal class LikeAnimationListener(
    private val animView: LottieAnimationView,
    private val view: CommentItemView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animView.removeAnimatorListener(this)
        animView.visibility = View.GONE
        view.likeImage.visibility = View.VISIBLE
    }
}
