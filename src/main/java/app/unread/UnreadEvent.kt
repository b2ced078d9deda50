package app.unread

/**
 * Posted on the event bus with the current number of unread chat messages.
 */
data class UnreadEvent(val count: Int)
