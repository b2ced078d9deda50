/*
 * Wraps an optional no-arg callback; run() invokes it, or does nothing.
 */
package app.recharge

class ForwardingAction(
    private val callback: (() -> Unit)?
) {
    fun run() {
        callback?.invoke()
    }
}
