package app.model

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.buildJsonObject
import app.json.optInt

class UnreadCount : JsonModel() {
    var unread: Int = 0

    override fun fromJson(jsonObject: JsonElement) {
        val jo = jsonObject as? JsonObject ?: return
        unread = jo.optInt("unread")
    }
    override fun toMap(): MutableMap<String, Any?> = buildJsonObject {
        put("unread", unread)
    }
}
