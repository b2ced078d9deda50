/*
 * Resumes a waiting Boolean continuation with whether the code equals 300, e.g. 300 gives true.
 */
package app.recharge

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class IntResultResumer(
    private val continuation: CancellableContinuation<Boolean>
) {
    fun onResult(code: Int) {
        if (continuation.isActive) {
            continuation.resume(code == 300)
        }
    }
}
