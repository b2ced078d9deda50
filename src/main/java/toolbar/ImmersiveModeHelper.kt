package toolbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * Immersive screens: the window draws behind a transparent status bar, and the screen's layout
 * keeps its bars clear of it.
 */
object ImmersiveModeHelper {

    @JvmStatic
    fun setup(activity: Activity) {
        ToolbarStates.of(activity).immersive = true
        val window = activity.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    @JvmStatic
    fun wrapContentView(activity: Activity, view: View): View = wrapInToolbarLayout(activity, view, true)

    /** Forgets the screen's bars; safe for a screen that was never set up. */
    @JvmStatic
    fun release(activity: Activity) {
        ToolbarStates.remove(activity)
    }
}
