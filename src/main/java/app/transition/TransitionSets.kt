/*
 * Builds a Fresco Drawee transition set that moves an image from overscale to fit-center scaling
 * over 300 ms.
 */
package app.transition

import android.transition.Transition
import com.facebook.drawee.view.DraweeTransition.createTransitionSet
import imagescale.FitCenterTransform
import imagescale.OverscaleTransform

fun createSharedTransition(): Transition = createTransitionSet(
    OverscaleTransform.Default,
    FitCenterTransform.Default,
).apply {
    duration = 300L
}
