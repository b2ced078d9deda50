/*
 * Holds a medal's name, numeric value and tips, read from JSON by fromJson and written back by
 * toMap under the same keys, so a round trip keeps each field.
 */
package app.userprofile

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.JsonUtils

class Medal : JsonModel() {
    var name: String = ""
    var value: Long = 0
    var tips: String = ""

    override fun fromJson(jsonObject: JsonElement) {
        // A non-object element returns early and leaves every field unchanged.
        val data = (jsonObject as? JsonObject) ?: return
        value = JsonUtils.getLong(data, "")
        name = JsonUtils.getString(data, "name")
        tips = JsonUtils.getString(data, "tips")
    }

    override fun toMap(): Map<String, Any?> = JsonUtils.buildJsonObject {
        put("", value)
        put("name", name)
        put("tips", tips)
    }
}
