/*
 * Relays code and message unchanged to an optional callback, silently skipping a null one.
 */
package app.net2

/**
 * code+message 回调的轻量包装。
 */
internal class CodeMessageForwarder(private val callback: ((Int, String?) -> Unit)?) :
    (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {
        callback?.invoke(code, message)
    }
}
