/*
 * Turns a Boolean callback into a resume of a suspended coroutine.
 */
package app.permission

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PermissionResumer(
    val continuation: CancellableContinuation<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        // Skips calls after cancellation or an earlier resume, when resuming again would throw.
        if (continuation.isActive) {
            continuation.resume(granted)
        }
    }
}
