/*
 * Forwards a StatusResponse to the callback through postCancelable. invoke wraps the callback and
 * status in a task, so the callback is reached only when that task runs.
 */
package app.chat2

import app.async2.postCancelable
import app.status2.StatusResponse

class ItemHandler(private val callback: (StatusResponse) -> Unit) : (StatusResponse) -> Unit {
    override fun invoke(status: StatusResponse) {
        postCancelable(ItemDispatch(callback, status))
    }

    private class ItemDispatch(
        private val callback: (StatusResponse) -> Unit,
        private val result: StatusResponse,
    ) : () -> Unit {
        override fun invoke() {
            callback(result)
        }
    }
}
