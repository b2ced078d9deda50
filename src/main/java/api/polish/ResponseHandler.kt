/*
 * Receives the raw response body and hands parsing to TaskExecutor. It passes an
 * InspireResponseParser and a ParseErrorDelivery, which reports -600 through the same onError.
 */
package api.polish

import app.async2.TaskExecutor
import app.inspiration.ContentPayload
import app.value.ValueLabel

class ResponseHandler(
    private val onError: ((ValueLabel) -> Unit)?,
    private val onSuccess: (List<ContentPayload>) -> Unit
) : ((String?) -> Unit) {
    override fun invoke(p1: String?) {
        onResponse(p1)
    }

    // 交给 TaskExecutor 执行解析，失败时回调错误
    fun onResponse(body: String?) {
        TaskExecutor.execute(
            InspireResponseParser(body, onError, onSuccess),
            ParseErrorDelivery(onError)
        )
    }
}
