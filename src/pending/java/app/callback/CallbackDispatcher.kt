/*
 * Turns a success callback and an optional error callback into one task keyed by an int, then
 * posts that task to ChatTaskRunner.
 */
package app.callback

import tasks.ChatTaskRunner

internal object CallbackDispatcher {
    @JvmStatic
    fun dispatchCallbacks(
        callbackId: Int,
        successCB: (Any?) -> Unit,
        errorCB: ((Any?) -> Unit)?
    ) {
        postCallbacks(callbackId, SuccessAdapter(successCB), ErrorAdapter(errorCB))
    }

    @JvmStatic
    fun postCallbacks(
        key: Int,
        success: (Any?) -> Unit,
        error: ((Any?) -> Unit)?
    ) {
        // The task is built here and only queued, so neither callback runs inside this call.
        ChatTaskRunner.post(DispatchTask(key, error, success))
    }
}
