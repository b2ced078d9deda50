/*
 * Keeps a post's like, view and chat counts plus whether it was liked, converting them between
 * JSON and a map through the JsonModel pair fromJson and toMap.
 */
package app.userprofile

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.JsonUtils

class PostStats : JsonModel() {

    var likeCount: Long = 0
    var viewCount: Long = 0
    var liked: Boolean = false
    var chatCount: Long = 0
    var rank: Int = -1

    override fun fromJson(jsonObject: JsonElement) {
        val data = (jsonObject as? JsonObject) ?: return
        likeCount = JsonUtils.getLong(data, "likeNum")
        viewCount = JsonUtils.getLong(data, "viewNum")
        // Only the integer 1 counts as liked, and toMap writes 1 or 0 back; for example, islike 2
        // reads as false and is saved again as 0.
        liked = JsonUtils.getInt(data, "islike") == 1
        chatCount = JsonUtils.getLong(data, "chatNum")
    }

    override fun toMap(): Map<String, Any?> = JsonUtils.buildJsonObject {
        put("likeNum", likeCount)
        put("viewNum", viewCount)
        put("islike", if (liked) 1 else 0)
        put("chatNum", chatCount)
    }
}
