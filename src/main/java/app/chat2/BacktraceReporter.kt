/*
 * Reports a failed reqBacktrace request. invoke packs the error and tag into a task and hands it
 * to postCancelable. That task logs the error, then gives it to the callback.
 */
package app.chat2

import app.async2.postCancelable
import app.value.ValueLabel

class BacktraceReporter(private val callback: ((ValueLabel) -> Unit)?) : (ValueLabel, String?) -> Unit {
    override fun invoke(errorInfo: ValueLabel, tag: String?) {
        postCancelable(BacktraceTask(errorInfo, tag, callback))
    }

    private class BacktraceTask(
        private val errorInfo: ValueLabel,
        private val tag: String?,
        private val callback: ((ValueLabel) -> Unit)?,
    ) : () -> Unit {
        override fun invoke() {
            logRequestError("reqBacktrace", errorInfo, tag)
            // If the callback is null, the task only logs.
            callback?.invoke(errorInfo)
        }
    }
}
