/*
 * Resumes the waiting coroutine with false on any AuthResult, doing nothing once the continuation
 * is no longer active.
 */
package app.pay

import fp.AuthResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ResumeOnFailure(
    private val continuation: CancellableContinuation<Boolean>,
) : (AuthResult) -> Unit {
    override fun invoke(result: AuthResult) {
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }
}
