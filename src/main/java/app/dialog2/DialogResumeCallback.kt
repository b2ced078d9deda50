/*
 * Turns the confirm sheet's positive and negative actions into coroutine results 1 and 0.
 */
package app.dialog2

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class DialogResumeCallback(private var continuation: CancellableContinuation<Any?>) : ActionListener {
    override fun onPositiveClick() {
        // Resuming a continuation a second time throws, so a second action is ignored.
        if (continuation.isActive) {
            continuation.resume(1)
        }
    }

    override fun onNegativeClick() {
        if (continuation.isActive) {
            continuation.resume(0)
        }
    }
}
