/*
 * On each AccountLoginEvent whose item is a ChatSession that is not yet muted, adds the session to
 * the fragment's exposedItems and marks it muted.
 */
package app.mine

import android.util.Log
import app.event.ItemEvent.AccountLoginEvent
import event.EventObserver
import item.CharacterItem
import chat.session.ChatSession

private class ChatDataObserver(private val fragment: BotChatFragment) : EventObserver<AccountLoginEvent> {

    /**
     * @see AccountLoginEvent
     * @see ListItem
     */
    override fun onEvent(event: AccountLoginEvent) {
        with(fragment) {
            // The log shows a name only when the item is a CharacterItem, and prints null
            // otherwise.
            Log.d("ChattingFragment", "observe: data=${(event.item as? CharacterItem)?.name}")

            (event.item as? ChatSession)?.run {
                // Because muted is set right after the add, a later event for the same session
                // does not add it a second time.
                if (!muted) {
                    exposedItems.add(this)
                    muted = true
                }
            }
        }
    }
}
