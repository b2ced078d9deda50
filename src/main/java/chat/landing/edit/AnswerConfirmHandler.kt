/*
 * Handles an edited answer: a String value is sent to the manager's onSubmit as type ANSWER. A
 * "confirm_change" click event is then logged with the text as "response" and "edit" as its
 * source.
 */
package chat.landing.edit

import app.stats.UbcEventLogger.buildBaseParams
import app.stats.UbcEventLogger.sendClickEvent
import com.baidu.wanhua.chat.landing.edit.ChatLandingEditController

internal class AnswerConfirmHandler(
    private val controller: LandingEditManager
) : (Any?) -> Unit {

    /**
     * 响应提交
     */
    private fun handleAnswer(it: Any?) {
        // Any non-String value, including null, is dropped, so nothing is submitted and no event
        // is logged.
        if (it !is String) {
            return
        }
        val type = ChatLandingEditController.Type.ANSWER
        controller.onSubmit(type, it)

        // 统计
        val params = buildBaseParams(controller.sessionId ?: "")
        params.put("response", it)
        params.put("response_source", "edit")
        sendClickEvent(
            page = "chat_detail",
            value = "confirm_change",
            ext = params
        )
    }

    override fun invoke(p1: Any?) {
        handleAnswer(p1)
    }
}
