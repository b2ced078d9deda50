package app.transition

import android.transition.Transition
import app.transitionset.createTransitionSet
import imagescale.FitCenterTransform
import imagescale.OverscaleTransform

fun createSharedTransition(): Transition = createTransitionSet(
    OverscaleTransform.create(),
    FitCenterTransform.create(),
).apply {
    duration = 300L
}
