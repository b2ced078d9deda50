package toolbar

import android.app.Activity
import android.view.View
import android.view.WindowManager

/**
 * Tells whether a screen draws behind the status bar, as its theme's translucent status bar or
 * ImmersiveModeHelper.setup makes it.
 */
object ImmersiveModeChecker {

    @JvmStatic
    fun isImmersive(activity: Activity): Boolean {
        if (ToolbarStates.find(activity)?.immersive == true) return true
        val flags = activity.window?.attributes?.flags ?: return false
        return flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0
    }

    /** Marks the screen as immersive or not, before its layout is set up. */
    @JvmStatic
    fun setEnabled(activity: Activity, enabled: Boolean) {
        ToolbarStates.of(activity).immersive = enabled
    }

    /** Makes the screen immersive (or marks it not), setting its window up to match. */
    @JvmStatic
    fun apply(activity: Activity, enabled: Boolean) {
        if (enabled) ImmersiveModeHelper.setup(activity) else ImmersiveModeCompatHelper.setup(activity)
    }

    /** The view shown below the screen's content, when there is one. */
    @JvmStatic
    fun getToolBarView(activity: Activity): View? = ToolbarStates.find(activity)?.toolbarView

    /** The screen's unified bottom bar, when it has one. */
    @JvmStatic
    fun getBottomBar(activity: Activity): UnifiedBottomBar? = ToolbarStates.find(activity)?.bottomBar
}
