/*
 * Resumes a waiting coroutine with false whenever an AuthResult error arrives, ignoring its
 * contents and any inactive continuation.
 */
package app.pay

import fp.AuthResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 错误回调
 */
internal class FailureResumeCallback(
    private val continuation: CancellableContinuation<Boolean>,
) : (AuthResult) -> Unit {
    override fun invoke(result: AuthResult) {
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }
}
