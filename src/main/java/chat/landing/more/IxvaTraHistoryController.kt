/*
 * Supplies a "more" panel that lists the restart item and, only for story chats, a history item;
 * it also omits the theater entry. Clicking history makes the host sync and logs a click event,
 * while every other tag goes to the base click handling.
 */
package chat.landing.more

import com.wantalk.dralatec.R

import android.content.Context
import app.stats.UbcEventLogger
import com.baidu.dralatec.chat.landing.more.widget.IxvaTraMoreItemView

class IxvaTraHistoryController(context: Context) : IxvaTraMoreController(context) {

    override fun getItems(): List<IxvaTraMoreItemView.Data> {
        return ArrayList<IxvaTraMoreItemView.Data>().also { list ->
            list.add(IxvaTraMoreItemView.Data(ITEM_TAG_RESTART, R.drawable.ic_more_restart, R.string.more_reset_dialog_title))
            // This list is read once, when the base class first builds the panel, so chatInfo must
            // be set before the first getView or getPanelView call for this item to appear.
            if (chatInfo?.isStory() == true) list.add(IxvaTraMoreItemView.Data(ITEM_TAG_HISTORY, R.drawable.ic_more_history, R.string.more_history_title))
        }
    }

    override fun onItemClick(tag: String) {
        if (tag == ITEM_TAG_HISTORY) showHistory()
        else super.onItemClick(tag)
    }

    fun showHistory() {
        host?.onSync()
        val params = UbcEventLogger.buildBaseParams(chatInfo?.id ?: "")
        // The theater_id field carries the chat's mode, not its id.
        params.put("theater_id", chatInfo?.mode)
        UbcEventLogger.sendClickEvent(page = "multiple_chat_detail", value = "history_list", ext = params)
    }

    companion object {
        private const val ITEM_TAG_HISTORY = "history"
    }
}
