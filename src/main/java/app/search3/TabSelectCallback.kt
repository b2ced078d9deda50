/*
 * Adapts an optional callback into a non-null function that ignores calls when the callback is
 * null.
 */
package app.search3

class TabSelectCallback(private val callback: ((String) -> Unit)?) : (String) -> Unit {
    fun invokeCallback(tabId: String) {
        callback?.invoke(tabId)
    }

    override fun invoke(tabId: String) {
        invokeCallback(tabId)
    }
}
