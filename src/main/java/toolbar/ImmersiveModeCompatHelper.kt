package toolbar

import android.app.Activity
import android.view.View

/**
 * Screens that are not immersive: the window keeps its status bar, and the layout starts below it.
 */
object ImmersiveModeCompatHelper {

    @JvmStatic
    fun setup(activity: Activity) {
        ToolbarStates.of(activity).immersive = false
    }

    @JvmStatic
    fun wrapContentView(activity: Activity, view: View): View = wrapInToolbarLayout(activity, view, false)

    /** Forgets the screen's bars; safe for a screen that was never set up. */
    @JvmStatic
    fun release(activity: Activity) {
        ToolbarStates.remove(activity)
    }
}
