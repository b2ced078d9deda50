/*
 * Forwards an EditReplaceListModel to the callback through postCancelable. invoke wraps the
 * callback and model in a task, and the callback gets the model only when that task runs.
 */
package app.chat2

import app.async2.postCancelable
import app.status2.EditReplaceListModel

class ModelHandler(private val callback: (EditReplaceListModel) -> Unit) : (EditReplaceListModel) -> Unit {
    override fun invoke(model: EditReplaceListModel) {
        postCancelable(ModelDispatch(callback, model))
    }

    private class ModelDispatch(
        private val callback: (EditReplaceListModel) -> Unit,
        private val result: EditReplaceListModel,
    ) : () -> Unit {
        override fun invoke() {
            callback(result)
        }
    }
}
