/*
 * Forwards code and message to an optional callback; a null callback is skipped.
 */
package app.net2

/**
 * code+message 回调的轻量包装。
 */
internal class CodeMessageCallback(private val callback: ((Int, String?) -> Unit)?) :
    (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {
        callback?.invoke(code, message)
    }
}
