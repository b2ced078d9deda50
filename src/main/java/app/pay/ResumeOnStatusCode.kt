/*
 * Turns an Int status callback into a Boolean coroutine result: true only for code 3, and inactive
 * continuations are left untouched.
 */
package app.pay

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

// 状态码回调
class ResumeOnStatusCode(
    private val continuation: CancellableContinuation<Boolean>,
) : (Int) -> Unit {
    override fun invoke(statusCode: Int) {
        if (continuation.isActive) {
            continuation.resume(statusCode == 3)
        }
    }
}
