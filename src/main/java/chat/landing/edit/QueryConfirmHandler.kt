/*
 * Handles an edited query: a String is submitted to the manager as type ASK. A "confirm_query"
 * click event is then logged with the text under "query".
 */
package chat.landing.edit

import app.stats.UbcEventLogger.buildBaseParams
import app.stats.UbcEventLogger.sendClickEvent
import com.baidu.wanhua.chat.landing.edit.ChatLandingEditController

internal class QueryConfirmHandler(
    private val controller: LandingEditManager
) : (Any?) -> Unit {

    /**
     * 编辑提交
     */
    private fun handleQuery(it: Any?) {
        // Non-String input, null included, returns early, so neither the submit nor the logging
        // happens.
        if (it !is String) {
            return
        }
        val type = ChatLandingEditController.Type.ASK
        controller.onSubmit(type, it)

        // 统计
        val params = buildBaseParams(controller.sessionId ?: "")
        params.put("query", it)
        sendClickEvent(
            page = "chat_detail",
            value = "confirm_query",
            ext = params
        )
    }

    override fun invoke(p1: Any?) {
        handleQuery(p1)
    }
}
