/*
 * Captures a type and text at construction. When a StatusResponse arrives, the manager's
 * onResultByType receives all three together.
 */
package chat.landing.edit

import app.status2.StatusResponse
import com.baidu.wanhua.chat.landing.edit.ChatLandingEditController

internal class TypedResultHandler(
    private val controller: LandingEditManager,
    private val type: ChatLandingEditController.Type,
    private val text: String
) : (StatusResponse) -> Unit {

    /**
     * 数据来了
     */
    private fun handleSubmit(it: StatusResponse) {
        controller.onResultByType(type, text, it)
    }

    override fun invoke(p1: StatusResponse) {
        handleSubmit(p1)
    }
}
