package app.model

import pr.JsonElement
import pr.JsonModel
import pr.JsonObject
import pr.buildJsonObject
import pr.optInt
import pr.optString

class StatusInfo : JsonModel() {
    var id: Int = 1
    var name: String = ""
    override fun fromJson(jsonObject: JsonElement) {
        val jo = jsonObject as? JsonObject ?: return
        id = jo.optInt("id", 1)
        name = jo.optString("name")
    }
    override fun toMap(): MutableMap<String, Any?> = buildJsonObject {
        put("id", id)
        put("name", name)
    }
}
