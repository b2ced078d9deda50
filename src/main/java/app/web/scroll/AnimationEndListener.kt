/*
 * Finishes the host's activity as soon as the animation it is attached to reports its end.
 */
package app.web.scroll

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(private val host: BrowserNestedScrollHost) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        host.hostActivity.finish()
    }
}
