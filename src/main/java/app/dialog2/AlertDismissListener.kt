/*
 * Cancels the alert dialog's coroutine when the dialog closes without a button choice.
 */
package app.dialog2

import android.content.DialogInterface
import kotlinx.coroutines.CancellableContinuation

class AlertDismissListener(private var continuation: CancellableContinuation<Any?>) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        // After a click has resumed the continuation, isActive is false, so cancel is skipped.
        if (continuation.isActive) {
            continuation.cancel()
        }
    }
}
