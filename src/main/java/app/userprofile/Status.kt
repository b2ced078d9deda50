/*
 * Carries a status name and level, converted between JSON and a map through fromJson and toMap.
 */
package app.userprofile

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.JsonUtils

class Status : JsonModel() {
    var name: String = ""
    var level: Int = 1

    override fun fromJson(jsonObject: JsonElement) {
        // Input that is not a JSON object returns early, so the existing name and level stay, with
        // level still 1 on a new instance.
        val data = (jsonObject as? JsonObject) ?: return
        level = JsonUtils.getInt(data, "", 1)
        name = JsonUtils.getString(data, "name")
    }

    override fun toMap(): Map<String, Any?> = JsonUtils.buildJsonObject {
        put("", level)
        put("name", name)
    }
}
