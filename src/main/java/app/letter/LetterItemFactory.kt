/*
 * Supplies ChatPageModel instances whose message factory creates a fresh, empty ChatSessionItem on
 * every call.
 */
package app.letter

import app.chat.ChatPageModel
import app.chat.ChatSessionItem

/**
 * 信件页面模型工厂
 */
object LetterItemFactory : () -> ChatPageModel {
    object LetterMessageFactory : () -> ChatSessionItem {
        override fun invoke(): ChatSessionItem = ChatSessionItem()
    }

    override fun invoke(): ChatPageModel {
        return ChatPageModel(LetterMessageFactory)
    }
}
