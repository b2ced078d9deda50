package app.net2

import com.baidu.searchbox.http.Cancelable

/**
 * The handle of a sent request: cancelling it drops the request and its callbacks.
 */
class DispatchController(private val cancelable: Cancelable?) {
    fun cancel() {
        cancelable?.cancel()
    }
}
