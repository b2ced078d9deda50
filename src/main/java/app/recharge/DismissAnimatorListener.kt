/*
 * Dismisses the controller once the animation finishes, so the dismissal waits for the animation
 * to end.
 */
package app.recharge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class DismissAnimatorListener(val controller: CoinRechargePopup) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        controller.dismiss()
    }
}
