/*
 * Adds click and partial-update handling to a fixed-template list of chat session items shown in a
 * CharacterListFragment. A full bind attaches a debounced click handler that opens the item's
 * scheme, dispatches a ClickItem intent, records the clicked position on the fragment and logs a
 * click event. A partial bind with the "updateLetterMessages" payload refreshes only the letter
 * messages of a LetterItemView.
 */
package app.letter

import app.characterlist.TemplateDefinition
import app.chat.ChatSessionItem
import app.list.event.ClickItem
import app.recycler.FixedTemplateAdapter
import app.recycler.ItemViewHolder
import app.stats.UbcEventLogger
import app.ui.util.setDebouncedClickListener
import com.baidu.searchbox.unitedscheme.SchemeRouter
import com.baidu.wanhua.ui.LetterItemView

/**
 * 信件列表适配器
 */
class LetterAdapter(val listFragment: CharacterListFragment, template: TemplateDefinition): FixedTemplateAdapter(template, listFragment, listFragment) {
    /**
     * The click lambda reads the holder's position at click time for the item lookup. getOrNull makes
     * a stale, out-of-range position do nothing. pendingPosition stores that same position.
     */
    override fun bindItem(holder: ItemViewHolder, position: Int) {
        super.bindItem(holder, position)
        // 设置点击事件
        holder.itemView.setDebouncedClickListener {
            val clickPosition = holder.adapterPosition
            (items.getOrNull(clickPosition) as ChatSessionItem?)?.let {
                // 根据跳转链接进行跳转
                SchemeRouter.a(listFragment.context, it.scheme)
                // 发送点击意图
                dispatchIntent(ClickItem(it))
                // 记录点击的位置
                listFragment.pendingPosition = clickPosition
                // 上报ubc
                UbcEventLogger.sendClickEvent(page = "my_mail",
                    value = "mail_card", ext = UbcEventLogger.buildBaseParams(it.id))
            }

        }
    }

    override fun bindItemWithPayloads(
        holder: ItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.bindItemWithPayloads(holder, position, payloads)
        // Views that are not a LetterItemView skip payload handling and keep only the base class's
        // payload bind.
        val itemView = holder.itemView as? LetterItemView
        if (itemView != null) {
            // Unknown payloads are ignored, and a repeated "updateLetterMessages" entry refreshes
            // the view once per entry.
            payloads.forEach {
                when(it) {
                    "updateLetterMessages" -> {
                        (items.getOrNull(position) as ChatSessionItem?)?.let {
                            // Unlike the click path, this lookup uses the bind-time position, and
                            // an out-of-range position skips the refresh.
                            itemView.updateLetterMessages(it)
                        }
                    }
                }
            }
        }
    }
}
