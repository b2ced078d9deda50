/*
 * Resumes the alert dialog's coroutine with 1 for the button it is attached to.
 */
package app.dialog2

import android.view.View
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class PositiveButtonListener(private var continuation: CancellableContinuation<Any?>) :
    BdAlertDialog.OnButtonClickListener {
    override fun onClick(view: View) {
        // The guard skips the resume once the continuation is already resumed or cancelled.
        if (continuation.isActive) {
            continuation.resume(1)
        }
    }
}
