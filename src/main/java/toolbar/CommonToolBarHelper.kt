package toolbar

import android.app.Activity
import android.view.View

/**
 * Finds the tool bar of a screen set up by the toolbar helpers.
 */
object CommonToolBarHelper {

    /** The screen's tool bar, able to redraw itself. */
    class ToolBarRef internal constructor(private val activity: Activity) {
        /** Rebuilds the bar's buttons from the screen's current items and mode. */
        fun updateUI() {
            val bar = ToolbarStates.find(activity)?.toolBar ?: return
            ToolBarDelegate.fillItems(activity, bar)
            bar.mode = bar.mode
        }
    }

    /** Builds the screen's tool bar from its items. */
    @JvmStatic
    fun setup(activity: Activity) {
        ToolBarDelegate.getToolbarView(activity)
    }

    @JvmStatic
    fun getToolBar(activity: Activity): ToolBarRef? =
        if (ToolbarStates.find(activity)?.toolBar != null) ToolBarRef(activity) else null

    /** The view shown below the screen's content, when there is one. */
    @JvmStatic
    fun getToolBarView(activity: Activity): View? = ToolbarStates.find(activity)?.toolbarView
}
