/*
 * Holds a user key and a last id, and round-trips both through JSON under the keys uk and lastId.
 */
package app.chat

import app.list.model.ItemModel
import app.util.NumberUtils
import org.json.JSONObject

class ChatCursor : ItemModel {
    var userKey: String? = null
    var lastId = 0

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("lastId", lastId)
            put("uk", userKey)
        }
    }

    override fun isValid(): Boolean {
        return true
    }

    override fun fromJson(jsonObject: JSONObject): ItemModel {
        // A missing uk reads back as an empty string, not null.
        userKey = jsonObject.optString("uk")
        // lastId becomes 0 whenever NumberUtils.toIntOrNull returns null for the string read.
        lastId = NumberUtils.toIntOrNull(jsonObject.optString("lastId")) ?: 0
        return this
    }
}
