/*
 * Adapts a two-argument response callback to a body-only one, discarding the headers.
 */
package app.net2

/**
 * 只关心响应体的回调二次包装（另一份）。
 */
internal class BodyOnlyCallback(private val callback: ((String?) -> Unit)?) :
    (Map<String, List<String>>?, String?) -> Unit {
    override fun invoke(headers: Map<String, List<String>>?, body: String?) {
        callback?.invoke(body)
    }
}
