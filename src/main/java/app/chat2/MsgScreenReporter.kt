/*
 * Reports a failed reqMsgScreen request. invoke packs the error and tag into a task and hands it
 * to postCancelable. That task logs the error, then gives it to the callback.
 */
package app.chat2

import app.async2.postCancelable
import app.value.ValueLabel

class MsgScreenReporter(private val callback: ((ValueLabel) -> Unit)?) : (ValueLabel, String?) -> Unit {
    override fun invoke(errorInfo: ValueLabel, tag: String?) {
        postCancelable(MsgScreenTask(errorInfo, tag, callback))
    }

    private class MsgScreenTask(
        private val errorInfo: ValueLabel,
        private val tag: String?,
        private val callback: ((ValueLabel) -> Unit)?,
    ) : () -> Unit {
        override fun invoke() {
            logRequestError("reqMsgScreen", errorInfo, tag)
            // If the callback is null, the task only logs.
            callback?.invoke(errorInfo)
        }
    }
}
