package app.ui.util

import android.app.Activity
import android.app.Dialog
import android.content.Context

/**
 * Shows dialogs only while their activity can still host a window.
 */
object DialogManager {

    @JvmStatic
    val instance: DialogManager
        get() = this

    /**
     * Returns whether the dialog was shown. A finishing or destroyed activity shows nothing.
     */
    @JvmStatic
    fun show(dialog: Dialog?, context: Context?): Boolean {
        if (dialog == null) return false
        val activity = context as? Activity
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
            return false
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
        return true
    }

    @JvmStatic
    fun showDialog(dialog: Dialog?, context: Context?): Boolean = show(dialog, context)
}
