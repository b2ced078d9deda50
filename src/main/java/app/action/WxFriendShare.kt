/*
 * Value-equal ActionBase carrying link, cover, title and brief strings.
 */
package app.action

data class WxFriendShare(val link: String, val cover: String, val title: String, val brief: String): ActionBase()
