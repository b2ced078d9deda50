/*
 * Entry point for inspiration requests. fetchInspire wraps both callbacks so their results are
 * posted through postCancelable, and sendInspireRequest then queues an InspireRequestTask with
 * postSerialTask. Calling sendInspireRequest directly skips that wrapping.
 */
package api.polish

import app.async2.postSerialTask
import app.inspiration.ContentPayload
import app.inspiration.InspirationPromptReqModel
import app.value.ValueLabel

object InspireApi {
    @JvmStatic
    fun fetchInspire(
        reqModel: InspirationPromptReqModel,
        successCB: (List<ContentPayload>) -> Unit,
        errorCB: ((ValueLabel) -> Unit)?
    ) {
        sendInspireRequest(reqModel, ModelListCallback(successCB), ErrorCallback(errorCB))
    }

    @JvmStatic
    fun sendInspireRequest(
        reqModel: InspirationPromptReqModel,
        successCB: (List<ContentPayload>) -> Unit,
        onError: ((ValueLabel) -> Unit)?
    ) {
        postSerialTask(InspireRequestTask(reqModel, onError, successCB))
    }
}
