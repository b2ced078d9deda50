/*
 * Sends the inspiration GET request from a queued task, using the request model's map as the
 * parameters.
 */
package api.polish

import app.inspiration.ContentPayload
import app.inspiration.InspirationPromptReqModel
import app.net2.buildApiUrl
import app.net2.get
import app.value.ValueLabel

/**
 * A response body goes to ResponseHandler for parsing, and a transport failure's code and message
 * go to RequestErrorHandler; both use the same onError.
 */
class InspireRequestTask(
    private val request: InspirationPromptReqModel,
    private val onError: ((ValueLabel) -> Unit)?,
    private val onSuccess: (List<ContentPayload>) -> Unit
) : (() -> Unit){
    override fun invoke() {
        send()
    }

    // 发送灵感请求，响应与错误分别交给对应处理器
    fun send() {
        get(
            buildApiUrl("/api/dralatec/talk/inspire"),
            request.toMap(),
            success = ResponseHandler(onError, onSuccess),
            error = RequestErrorHandler(onError)
        )
    }
}
