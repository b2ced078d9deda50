/*
 * Acts on a response chosen from the select list, then logs a "confirm_change" event. The event's
 * source is "this" for the current response and "other" for any other.
 */
package chat.landing.edit

import app.ixvatra.edit.EditSelectAdapterModel
import app.stats.UbcEventLogger.buildBaseParams
import app.stats.UbcEventLogger.sendClickEvent

internal class ResponseConfirmHandler(
    private val controller: LandingEditManager
) : (Any?) -> Unit {

    /**
     * 响应提交
     */
    private fun handleResponse(it: Any?) {
        if (it !is EditSelectAdapterModel) return
        // For the current response, if landing data exists and isStopAnswer holds, its content
        // goes to reportStatus with 0. If the data is null or the answer is not stopped,
        // everything is dismissed. Any non-current choice is retried.
        if (it.isCurrent) {
            val landingData = controller.landingData
            if (landingData != null && landingData.isStopAnswer()) {
                controller.reportStatus(it.content, 0)
            } else {
                controller.dismissAll()
            }
        } else {
            controller.onRetry(it)
        }

        // 统计
        val params = buildBaseParams(controller.sessionId ?: "")
        params.put("response", it.content)
        params.put("response_source", if (it.isCurrent) "this" else "other")
        sendClickEvent(
            page = "chat_detail",
            value = "confirm_change",
            ext = params
        )
    }

    override fun invoke(p1: Any?) {
        handleResponse(p1)
    }
}
