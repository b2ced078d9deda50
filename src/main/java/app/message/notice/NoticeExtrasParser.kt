/*
 * Fills a NotificationExtras from a notification's JSON content. The "text" field holds a JSON
 * string whose "msg" field is itself a JSON string that carries title, description and schema.
 */
package app.message.notice

import org.json.JSONObject

class NoticeExtrasParser(
    private val extras: NotificationExtras,
    private val item: NotificationMessageItem
) : Function1<JSONObject, Unit> {

    companion object {
        private const val FIELD_TEXT = "text"
        private const val FIELD_MSG = "msg"
        private const val FIELD_EXT = "ext"
        private const val FIELD_TITLE = "title"
        private const val FIELD_DESCRIPTION = "description"
        private const val FIELD_URL = "url"
    }

    private fun JSONObject.parseExtras() {
        // text
        val textJson = JSONObject(optString(FIELD_TEXT))
        // msg
        val msgStr = textJson.optString(FIELD_MSG)
        // Without a msg string, the extras keep their defaults.
        if (msgStr.isNotEmpty()) {
            val msgJson = JSONObject(msgStr)
            // ext
            val ext = msgJson.optString(FIELD_EXT)
            val title = msgJson.optString(FIELD_TITLE)
            val description = msgJson.optString(FIELD_DESCRIPTION)
            val url = msgJson.optString(FIELD_URL)
            val schema = msgJson.optString("schema")
            // The schema, not the url, becomes the jump target.
            extras.jumpUrl = schema
            extras.title = title
            extras.description = description
            // The read flag defaults to true and the time to 0 when the notification or its
            // message is absent.
            extras.isRead = item.notification?.msg?.isMsgRead ?: true
            extras.msgTime = item.notification?.msg?.msgTime ?: 0L
        }
    }

    /**
     * Called through SafeRunner.runSafely from NotificationMessageItem.buildExtras.
     */
    override fun invoke(json: JSONObject) {
        json.parseExtras()
    }
}
