/*
 * Calls the optional error callback with the original code and a fixed retry-later message, so
 * errors routed through ErrorCallback lose their own text.
 */
package api.polish

import app.value.ValueLabel

class ErrorDelivery(
    private val callback: ((ValueLabel) -> Unit)?,
    private val error: ValueLabel
) : (() -> Unit) {
    override fun invoke() {
        notifyError()
    }

    // 将错误结果交给回调
    fun notifyError() {
        callback?.invoke(ValueLabel(error.value, "网络不给力，请稍后重试"))
    }
}
