package uikit

import android.view.View

/**
 * Short view animations shared by popups.
 */
object AnimationHelper {
    private const val SHOW_DURATION = 200L

    /** Makes [view] visible and fades and scales it in from 80%. */
    fun playShowAnimation(view: View) {
        view.animate().cancel()
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.scaleX = 0.8f
        view.scaleY = 0.8f
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(SHOW_DURATION).start()
    }
}
