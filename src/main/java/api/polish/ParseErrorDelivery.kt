/*
 * Reports the fixed code -600 with the data-processing message to the optional callback;
 * ResponseHandler passes it to TaskExecutor.
 */
package api.polish

import app.value.ValueLabel

class ParseErrorDelivery(
    private val callback: ((ValueLabel) -> Unit)?
) : (() -> Unit) {
    override fun invoke() {
        notifyParseError()
    }

    // 以固定错误码 -600 回调数据处理错误
    fun notifyParseError() {
        callback?.invoke(ValueLabel(-600, "数据处理错误"))
    }
}
