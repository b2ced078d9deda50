/*
 * Handles a request's failure result. If the second gate is still unset and a callback exists, the
 * result goes straight to that callback. Otherwise the same request is resent with an incremented
 * retry count until maxRetries is reached, and after that onFailure receives it. The first gate is
 * set on every call, and every call not answered by the callback reports the elapsed time.
 */
package app.net2

import app.concurrent.CancelFlag
import app.http.sendRequest
import com.baidu.wanhua.network.HttpPostBodyType

/**
 * 失败回调：调用方尚未收到回调时直接转交；
 * 否则在重试次数未用尽时重新发起请求，用尽后交给 onFailure，并上报本次结果。
 */
internal class RetryingRequestCallback(
    private val startTime: Long,
    private val firstStageGate: CancelFlag,
    private val secondStageGate: CancelFlag,
    private val callback: ((Int, String?) -> Unit)?,
    private val retryNumber: Int,
    private val maxRetries: Int,
    private val url: String,
    private val tag: String,
    private val headers: Map<String, String>?,
    private val params: Map<String, String>?,
    private val multipartParams: List<UploadFile>?,
    private val bodyType: HttpPostBodyType,
    private val readTimeoutMs: Int,
    private val connectTimeoutEnabled: Boolean,
    private val connectTimeout: Int?,
    private val readTimeout: Int?,
    private val onProgress: (Map<String, List<String>>?, String) -> Unit,
    private val onFailure: (Int?, String?) -> Unit,
    private val backoffMultiplier: Float
) : (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {
        // Elapsed time is measured before any forwarding or retry and is later passed to
        // reportError.
        val duration = System.currentTimeMillis() - startTime
        firstStageGate.set(true)

        // 若调用方尚未收到回调，则这里直接回传本次响应
        if (!secondStageGate.get()) {
            // If the callback is null, control falls through to retry or onFailure even though the
            // second gate is unset.
            if (callback != null) {
                callback.invoke(code, message)
                // Marks the callback as answered, so a later invocation that uses this same flag
                // skips this branch.
                secondStageGate.set(true)
                // Returning here skips both the retry and reportError for this result.
                return
            }
        }
        // Example: with maxRetries 3, calls with retryNumber 0, 1 and 2 resend the request with 1,
        // 2 and 3, and the call with retryNumber 3 goes to onFailure.
        if (retryNumber < maxRetries) {
            // 还有重试次数，则再次发起
            sendRequest(
                url, tag, headers, params, multipartParams,
                bodyType, readTimeoutMs, connectTimeoutEnabled,
                connectTimeout, readTimeout, onProgress, onFailure, callback,
                backoffMultiplier, retryNumber + 1, maxRetries
            )
        } else {
            onFailure.invoke(code, message)
        }
        // Reported on both the retry path and the final-failure path; a null message is reported
        // as an empty string.
        reportError(tag, duration, null, code, message ?: "")
    }
}
