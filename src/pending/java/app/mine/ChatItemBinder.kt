/*
 * Binds chat-session rows in the fragment's list and wires their gestures. A long press opens the
 * bubble menu for the session's characterId. The menu action schedules a task for the session's
 * botId and characterId, then dispatches ItemChangedEvent for that item. A tap passes the
 * session's scheme to SchemeRouter.a and dispatches AccountLogoutEvent, which ChatClickObserver
 * reports as a click when the item is a ChatSession.
 */
package app.mine

import android.view.View
import app.recycler.ItemViewHolder
import app.recycler.ViewHolderCreatorAdapter
import event.AccountLogoutEvent
import event.ItemChangedEvent
import chat.session.ChatSession
import com.baidu.searchbox.unitedscheme.SchemeRouter
import ui.setOnClick

private class ChatItemBinder(
    private val fragment: BotChatFragment,
    factory: ChatViewHolderFactory
) : ViewHolderCreatorAdapter(factory, fragment) {

    companion object {

        @JvmStatic
        fun onItemLongClick(
            binder: BotChatFragment,
            adapter: ChatItemBinder,
            position: Int,
            view: View
        ): Boolean = with(binder) {
            // position is the holder's adapter position read at click time; the item must be a
            // ChatSession or the cast throws.
            showBubbleMenu(view, (adapter.items[position] as ChatSession).characterId.toString()) {
                scheduleTask(
                    (adapter.items[position] as ChatSession).botId,
                    (adapter.items[position] as ChatSession).characterId
                ) {
                    adapter.dispatch(ItemChangedEvent(adapter.items[position]))
                }
            }
            // Returning true consumes the long press, so the row's click handler does not also
            // fire.
            return@with true
        }
    }

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        super.bindItem(holder, position)

        holder.itemView.setOnLongClickListener {
            // The adapter position is read when the event happens, because the position given to
            // bindItem can go out of date after moves or removals. A negative value means the row
            // has no position, so the long press is left unconsumed.
            val current = holder.adapterPosition
            if (current < 0) return@setOnLongClickListener false
            onItemLongClick(fragment, this, current, it)
        }

        holder.itemView.setOnClick {
            val current = holder.adapterPosition
            // Taps on a row without an adapter position are ignored.
            if (current < 0) return@setOnClick
            SchemeRouter.a(fragment.context, (items[current] as ChatSession).scheme)
            dispatch(AccountLogoutEvent(items[current]))
        }
    }
}
