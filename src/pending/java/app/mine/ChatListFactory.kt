/*
 * Builds a TimedPagingModel whose items are created as fresh, empty ChatSession instances by the
 * nested singleton factory.
 */
package app.mine

import app.template.TimedPagingModel
import chat.session.ChatSession

private class ChatListFactory : () -> TimedPagingModel {

    object ChatItemModelFactory : () -> ChatSession {
        override fun invoke(): ChatSession = ChatSession()
    }

    override fun invoke(): TimedPagingModel = TimedPagingModel(ChatItemModelFactory)
}
