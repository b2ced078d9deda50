package app.letter

import app.chat.ChatSessionItem

/**
 * Creates a new, default-constructed ChatSessionItem each time it is invoked.
 */
object LetterMessageFactoryAlt : () -> ChatSessionItem {

    override fun invoke(): ChatSessionItem = ChatSessionItem()
}
