/*
 * Reports a failed reqCharacterUserRelation request. invoke packs the error and tag into a task
 * and hands it to postCancelable. When that task runs, it logs the error and then gives it to the
 * callback.
 */
package app.chat2

import app.async2.postCancelable
import app.value.ValueLabel

class UserRelationReporter(private val callback: ((ValueLabel) -> Unit)?) : (ValueLabel, String?) -> Unit {
    override fun invoke(errorInfo: ValueLabel, tag: String?) {
        postCancelable(UserRelationTask(errorInfo, tag, callback))
    }

    private class UserRelationTask(
        private val errorInfo: ValueLabel,
        private val tag: String?,
        private val callback: ((ValueLabel) -> Unit)?,
    ) : () -> Unit {
        override fun invoke() {
            logRequestError("reqCharacterUserRelation", errorInfo, tag)
            // If the callback is null, the task only logs.
            callback?.invoke(errorInfo)
        }
    }
}
