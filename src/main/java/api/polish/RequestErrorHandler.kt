/*
 * Turns a transport error code and message into a ValueLabel; a null callback drops the error.
 */
package api.polish

import app.value.ValueLabel

class RequestErrorHandler(
    private val callback: ((ValueLabel) -> Unit)?
) : ((Int, String?) -> Unit) {
    override fun invoke(p1: Int, p2: String?) {
        reportError(p1, p2)
    }

    // 将请求错误码和信息交给错误回调
    fun reportError(code: Int, message: String?) {
        callback?.invoke(ValueLabel(code, message))
    }
}
