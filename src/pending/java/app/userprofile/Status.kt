package app.userprofile

import json.JsonElement
import json.JsonModel
import json.JsonObject
import json.JsonUtils

class Status : JsonModel() {
    var name: String = ""
    var level: Int = 1

    override fun fromJson(jsonObject: JsonElement) {
        val data = (jsonObject as? JsonObject) ?: return
        level = JsonUtils.getInt(data, "", 1)
        name = JsonUtils.getString(data, "name")
    }

    override fun toMap(): Map<String, Any?> = JsonUtils.buildJsonObject {
        put("", level)
        put("name", name)
    }
}
