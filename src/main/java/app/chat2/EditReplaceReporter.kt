/*
 * Reports a failed reqEditReplace request. invoke packs the error and tag into a task and hands it
 * to postCancelable. That task logs the error, then gives it to the callback.
 */
package app.chat2

import app.async2.postCancelable
import app.value.ValueLabel

class EditReplaceReporter(private val callback: ((ValueLabel) -> Unit)?) : (ValueLabel, String?) -> Unit {
    override fun invoke(errorInfo: ValueLabel, tag: String?) {
        postCancelable(EditReplaceTask(errorInfo, tag, callback))
    }

    private class EditReplaceTask(
        private val errorInfo: ValueLabel,
        private val tag: String?,
        private val callback: ((ValueLabel) -> Unit)?,
    ) : () -> Unit {
        override fun invoke() {
            logRequestError("reqEditReplace", errorInfo, tag)
            // If the callback is null, the task only logs.
            callback?.invoke(errorInfo)
        }
    }
}
