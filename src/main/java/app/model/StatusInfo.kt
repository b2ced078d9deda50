package app.model

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.buildJsonObject
import app.json.optInt
import app.json.optString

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
