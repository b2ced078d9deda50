package app.message.notice

/**
 * What a notification row shows, read from the message content: its title, text, link and time,
 * and whether it was read.
 */
class NotificationExtras {
    var title: String? = null
    var description: String? = null
    var jumpUrl: String? = null
    var isRead: Boolean = true
    var msgTime: Long = 0L
}
