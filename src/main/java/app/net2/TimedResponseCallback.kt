/*
 * Wraps a success callback. It records the elapsed time, sets the gate, runs checkResponseErrno on
 * the body, forwards headers and body, and then calls reportError.
 */
package app.net2

import app.concurrent.CancelFlag

/**
 * 响应后的统一收尾：标记完成、转交结果、计算耗时并上报。
 */
internal class TimedResponseCallback(
    private val startTime: Long,
    private val gate: CancelFlag,
    private val requestTag: String,
    private val callback: (Map<String, List<String>>, String) -> Unit
) : (Map<String, List<String>>, String) -> Unit {
    override fun invoke(headers: Map<String, List<String>>, body: String) {
        val duration = System.currentTimeMillis() - startTime
        // The gate is set before the wrapped callback runs, so it stays set even if that callback
        // throws.
        gate.set(true)
        checkResponseErrno(requestTag, body)
        callback(headers, body)
        // Called with code 0 and an empty message, and reached only if the wrapped callback
        // returns normally.
        reportError(requestTag, duration, body, 0, "")
    }
}
