package uikit

import android.app.Activity
import dialog.AlertDialogBuilder

/**
 * Shows dialogs only over an activity that is still alive, so no window leaks from a finishing
 * screen.
 */
class DialogShower {
    companion object {
        /** True when the dialog was shown. */
        fun show(builder: AlertDialogBuilder, activity: Activity): Boolean {
            if (activity.isFinishing || activity.isDestroyed) return false
            builder.show()
            return true
        }
    }
}
