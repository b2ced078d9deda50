/*
 * Carries a total unread message count, which defaults to zero when omitted.
 */
package app.im

data class IMNewMsgEvent(val totalUnreadCount: Int = 0)
