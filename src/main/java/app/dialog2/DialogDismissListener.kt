/*
 * Cancels the confirm sheet's coroutine when the sheet closes without a chosen action.
 */
package app.dialog2

import android.content.DialogInterface
import kotlinx.coroutines.CancellableContinuation

class DialogDismissListener(private var continuation: CancellableContinuation<Any?>) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        // A prior resume makes isActive false, so only a bare dismiss cancels.
        if (continuation.isActive) {
            continuation.cancel()
        }
    }
}
