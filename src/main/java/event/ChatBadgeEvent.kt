package event

/**
 * Posted on the event bus with the number of unread chats; the chat tab shows it as a badge.
 */
class ChatBadgeEvent(val count: Int)
