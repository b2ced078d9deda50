/*
 * ActionBase data class with the same four string fields as WxFriendShare.
 */
package app.action

data class WxTimelineShare( val link: String, val cover: String, val title: String, val brief: String ): ActionBase()
