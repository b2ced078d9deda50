/*
 * Reports a chat-card click to statistics whenever an AccountLogoutEvent carries a ChatSession
 * item.
 */
package app.mine

import event.AccountLogoutEvent
import event.EventObserver
import chat.session.ChatSession
import statistics.StatisticsUtils

private class ChatClickObserver : EventObserver<AccountLogoutEvent> {

    /**
     * @see AccountLogoutEvent
     */
    override fun onEvent(event: AccountLogoutEvent) {
        (event.item as? ChatSession)?.run {
            // Items of any other type are ignored. The session's characterId, as a string, goes
            // into the report's extra value.
            StatisticsUtils.reportClick(
                clickPage = ChatDefaults.CLICK_REAL_PAGE,
                command = ChatDefaults.CLICK_REAL_VALUE,
                value = StatisticsUtils.buildExtra(characterId.toString())
            )
        }
    }
}
