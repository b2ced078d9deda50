/*
 * Turns any request failure into a ResponseMessage with code 1 and resumes the waiting coroutine
 * with it; statusCode and response are ignored.
 */
package app.network.message

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 文件 : ErrorResultCallback.kt
 * 描述 : 当前请求失败
 */
internal class ErrorResultCallback(private val continuation: CancellableContinuation<ResponseMessage>) :
    (Int, String?) -> Unit {

    override fun invoke(statusCode: Int, response: String?) {
        ResponseMessage(1).apply {
            continuation.resume(this)
        }
    }
}
