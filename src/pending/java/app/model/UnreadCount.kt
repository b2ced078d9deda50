package app.model

import pr.JsonElement
import pr.JsonModel
import pr.JsonObject
import pr.buildJsonObject
import pr.optInt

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
