/*
 * Resumes a waiting Boolean continuation with false on any ValueLabel, the same as
 * BoolFalseResumer.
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
class CancelCheckResumer(
    private val continuation: CancellableContinuation<Boolean>
) {
    fun onResult(info: ValueLabel) {
        // The guard skips cancelled or already resumed continuations.
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }
}
