/*
 * Builds a ChatInfo from JSON, returning an all-default instance when the object is null.
 */
package app.chat.model

import org.json.JSONObject

object ChatInfoFactory {
    fun parse(chatInfoJson: JSONObject?): ChatInfo {
        val chatInfo = ChatInfo()
        if (chatInfoJson == null) {
            return chatInfo
        } else {
            return chatInfo.apply {
                // Each opt call falls back to the given default when the key is absent, so missing
                // fields stay empty or 0.
                pic = chatInfoJson.optString("pic", "")
                name = chatInfoJson.optString("name", "")
                chatNum = chatInfoJson.optLong("chatNum", 0)
                schema = chatInfoJson.optString("schema", "")
            }
        }
    }
}
