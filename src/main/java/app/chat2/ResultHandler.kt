/*
 * Forwards an IdStatusResponse to the callback through postCancelable. invoke wraps the callback
 * and response in a task, and the callback gets the response only when that task runs.
 */
package app.chat2

import app.async2.postCancelable
import app.status2.IdStatusResponse

class ResultHandler(private val callback: (IdStatusResponse) -> Unit) : (IdStatusResponse) -> Unit {
    override fun invoke(response: IdStatusResponse) {
        postCancelable(ResultDispatch(callback, response))
    }

    private class ResultDispatch(
        private val callback: (IdStatusResponse) -> Unit,
        private val result: IdStatusResponse,
    ) : () -> Unit {
        override fun invoke() {
            callback(result)
        }
    }
}
