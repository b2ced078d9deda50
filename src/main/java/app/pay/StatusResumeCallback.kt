/*
 * Bridges an Int status callback to a suspended coroutine, resuming true only for code 300 and
 * skipping inactive continuations.
 */
package app.pay

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 状态码回调
 */
internal class StatusResumeCallback(
    private val continuation: CancellableContinuation<Boolean>,
) : (Int) -> Unit {
    override fun invoke(statusCode: Int) {
        if (continuation.isActive) {
            continuation.resume(statusCode == 300)
        }
    }
}
