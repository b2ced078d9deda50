/*
 * Wraps a no-argument callback as an animator listener that invokes it whenever the animation
 * ends.
 */
package app.callback5

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class AnimatorEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
