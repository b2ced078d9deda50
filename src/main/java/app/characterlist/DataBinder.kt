package app.characterlist

import android.view.View
import app.bot.BotConversation
import app.list.model.ItemModel
import app.list.model.ItemBinder
import app.time.formatTimeAgo
import com.baidu.dralatec.list.template.ChatItemView

/**
 * Shows a bot conversation in a chat list row: avatar, title, last message, when it changed, and
 * the unread mark.
 */
class DataBinder : ItemBinder {
    override fun bind(view: View, model: ItemModel, position: Int) {
        val conversation = model as? BotConversation ?: return
        val item = view as? ChatItemView ?: return
        item.setIcon(conversation.avatar)
        item.setName(conversation.title)
        item.setMessage(conversation.lastContent)
        item.setTime(formatTimeAgo(conversation.modifyTime))
        item.setTips(conversation.unreadNumber > 0)
    }
}
