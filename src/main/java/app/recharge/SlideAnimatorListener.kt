/*
 * Drives the panel's slide animation. The panel becomes visible when the animation starts, and its
 * vertical translation is reset to 0 when it ends, so it rests at its laid-out position.
 */
package app.recharge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class SlideAnimatorListener(val controller: CoinRechargePopup) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        controller.panelView.setTranslationY(0.0f)
    }

    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        controller.panelView.setVisibility(View.VISIBLE)
    }
}
