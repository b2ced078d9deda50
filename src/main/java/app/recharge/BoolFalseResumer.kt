/*
 * Resumes a waiting Boolean continuation with false, whatever ValueLabel arrives.
 */
package app.recharge

import app.value.ValueLabel
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 请求失败时的结点——协程仍存活时恢复为 false。
 *
 * @param continuation 挂起的协程 continuation
 */
class BoolFalseResumer(
    private val continuation: CancellableContinuation<Boolean>
) {
    fun onResult(info: ValueLabel) {
        // Skipping inactive continuations avoids resuming a cancelled or already finished
        // coroutine.
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }
}
