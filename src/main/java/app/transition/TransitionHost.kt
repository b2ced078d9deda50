package app.transition

import android.view.View

/** A list item view that names the view a shared-element transition starts from. */
interface TransitionHost {
    fun getTransitionView(): View
}
