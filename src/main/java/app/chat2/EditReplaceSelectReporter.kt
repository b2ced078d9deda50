/*
 * Reports a failed reqEditReplaceSelect request. invoke packs the error and tag into a task and
 * hands it to postCancelable. When that task runs, it logs the error and then gives it to the
 * callback.
 */
package app.chat2

import app.async2.postCancelable
import app.value.ValueLabel

class EditReplaceSelectReporter(private val callback: ((ValueLabel) -> Unit)?) : (ValueLabel, String?) -> Unit {
    override fun invoke(errorInfo: ValueLabel, tag: String?) {
        postCancelable(EditReplaceSelectTask(errorInfo, tag, callback))
    }

    private class EditReplaceSelectTask(
        private val errorInfo: ValueLabel,
        private val tag: String?,
        private val callback: ((ValueLabel) -> Unit)?,
    ) : () -> Unit {
        override fun invoke() {
            logRequestError("reqEditReplaceSelect", errorInfo, tag)
            // If the callback is null, the task only logs.
            callback?.invoke(errorInfo)
        }
    }
}
