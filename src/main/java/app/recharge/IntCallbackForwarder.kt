/*
 * Passes each Int result to an optional callback; a null callback drops it.
 */
package app.recharge

class IntCallbackForwarder(
    private val callback: ((Int) -> Unit)?
) {
    fun onResult(code: Int) {
        callback?.invoke(code)
    }
}
