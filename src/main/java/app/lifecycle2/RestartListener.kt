/*
 * Handles the buttons of the restart sheet: cancel does nothing, while confirm stops the callback,
 * shows a loading tip and posts a request for the bot id. It routes the request's two outcomes
 * back to the controller and logs a restart click. Loading is shown before posting so either
 * outcome has a dialog to close.
 */
package app.lifecycle2

import com.wantalk.dralatec.R

import app.chat.landing5.IxvaTraBotInfo
import app.chat2.postChatHandleWrapped
import app.dialog2.ActionListener
import app.status2.ChatHandleModel
import app.stats.UbcEventLogger
import com.baidu.wanhua.chat.landing.more.restart.ChatLandingMoreRestartController.Source

class RestartListener(private val controller: RestartController,
                      private val characterInfo: IxvaTraBotInfo,
                      private val source: Source) : ActionListener {
    override fun onNegativeClick() {
    }

    override fun onPositiveClick() {
        controller.callback?.stop()
        controller.showLoadingDialog(R.string.restart_loading)
        postChatHandleWrapped(ChatHandleModel(characterInfo.botId), {
            controller.showRestartNotice(source)
        }, {
            controller.showResult(it)
        })
        // The id falls back to an empty string when chatInfo is unset.
        val id = controller.chatInfo?.id ?: ""
        UbcEventLogger.sendClickEvent(page = "chat_detail", value = "restart",
            ext = UbcEventLogger.buildBaseParams(id))
    }
}
