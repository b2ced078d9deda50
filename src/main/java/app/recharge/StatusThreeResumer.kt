package app.recharge

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 包月支付结果结点——只关心 status 是否为 3，
 * 若协程仍存活则 resume 布尔值。
 *
 * @param continuation 挂起的协程 continuation
 */
class StatusThreeResumer(
    private val continuation: CancellableContinuation<Boolean>
) {
    fun onResult(status: Int) {
        if (continuation.isActive) {
            // Only status 3 resumes true; any other status resumes false, and only while still
            // active.
            continuation.resume(status == 3)
        }
    }
}
