/*
 * Bridges MagicSlashPromptView events to the input fragment. Selecting a suggestion updates the
 * input view, posts a task built from the model, and logs a click according to the last used
 * function. Closing puts the last function's text back into the popup. The hint colour and the
 * back handling are read from the chat info. The companion's applyModel writes the content into
 * the edit text and returns the bar to normal mode.
 */
package app.input2

import app.inspiration.ContentPayload
import app.polish.PolishEventLogger
import app.stats.UbcEventLogger
import com.baidu.wanhua.input.InputMode
import com.baidu.wanhua.input.view.MagicSlashPromptView

class PromptCallback(
    private val fragment: InputFragment
) : MagicSlashPromptView.PromptCallback {

    override fun onClose() {
        fragment.suggestionPopup?.let { popup ->
            val last = fragment.viewHolder.lastFunction ?: return
            popup.setText(last)
        }
    }

    override fun onDismiss() {}

    /**
     * Falls back to white when there is no chat info or no colour.
     */
    override fun getHintText(): String = fragment.chatInfo?.colour?.hintColor ?: "#ffffff"

    /**
     * Missing chat info counts as not consuming back.
     */
    override fun consumesBack(): Boolean = fragment.chatInfo?.isHidden() == true

    override fun onItemSelected(model: ContentPayload) {
        fragment.viewHolder.updateInputType(true)
        if (model.content.isNotEmpty()) {
            fragment.viewHolder.functionView?.setState(1)
        }
        // The DelayedTask runs later on the edit text's message queue. With no edit text, nothing
        // is posted.
        fragment.viewHolder.editText?.post(DelayedTask(fragment, model))
        val last = fragment.viewHolder.lastFunction
        // Logging depends on the last function. magic_slash sends a muse click carrying the
        // content, velnedor logs a polish click, and any other value logs nothing.
        when {
            last == "magic_slash" -> {
                // A missing chat id is logged as an empty string.
                val id = fragment.chatInfo?.id ?: ""
                val base = UbcEventLogger.buildBaseParams(id)
                base.put("muse", model.content)
                UbcEventLogger.sendClickEvent(page = "chat_detail", value = "muse", ext = base)
            }
            last == "velnedor" -> {
                PolishEventLogger.logPolishItemClick(model.content)
            }
        }
    }

    /**
     * Logs a muse_more click, then resets the popup state.
     */
    override fun onMore() {
        val id = fragment.chatInfo?.id ?: ""
        val params = UbcEventLogger.buildBaseParams(id)
        UbcEventLogger.sendClickEvent(page = "chat_detail", value = "muse_more", ext = params)
        fragment.suggestionPopup?.resetState()
    }

    companion object {
        @JvmStatic
        fun applyModel(fragment: InputFragment, model: ContentPayload) {
            fragment.viewHolder.editText?.setText(model.content)
            fragment.modeController.switchInputMode(InputMode.MODE_NORMAL)
        }
    }
}
