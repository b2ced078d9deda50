/*
 * Wraps an optional error callback so that each error is posted as an ErrorDelivery through
 * postCancelable instead of being called directly.
 */
package api.polish

import app.async2.postCancelable
import app.value.ValueLabel

class ErrorCallback(
    private val callback: ((ValueLabel) -> Unit)?
) : ((ValueLabel) -> Unit) {
    override fun invoke(p1: ValueLabel) {
        onError(p1)
    }

    // 投递任务，将错误交给错误回调
    fun onError(error: ValueLabel) {
        postCancelable(ErrorDelivery(callback, error))
    }
}
