/*
 * Forwards an EditReplaceStatusModel to the callback by way of postCancelable. invoke packs the
 * callback and model into a task, and the callback gets the model only when that task runs.
 */
package app.chat2

import app.async2.postCancelable
import app.status2.EditReplaceStatusModel

class EntryHandler(private val callback: (EditReplaceStatusModel) -> Unit) : (EditReplaceStatusModel) -> Unit {
    override fun invoke(model: EditReplaceStatusModel) {
        postCancelable(EntryDispatch(callback, model))
    }

    private class EntryDispatch(
        private val callback: (EditReplaceStatusModel) -> Unit,
        private val result: EditReplaceStatusModel,
    ) : () -> Unit {
        override fun invoke() {
            callback(result)
        }
    }
}
