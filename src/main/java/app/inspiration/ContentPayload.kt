/*
 * Maps contentType and content between a JsonObject and a map; both default to the empty string.
 */
package app.inspiration

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.JsonUtils

class ContentPayload : JsonModel() {
    var contentType: String = ""
    var content: String = ""
    var count: Int = 0

    override fun fromJson(jsonObject: JsonElement) {
        // Input that is not a JsonObject returns early and leaves the previous field values
        // unchanged.
        val json = jsonObject as? JsonObject ?: return
        contentType = JsonUtils.getString(json, "contentType", "")
        content = JsonUtils.getString(json, "content", "")
    }

    override fun toMap(): Map<String, Any?> {
        return JsonUtils.buildJsonObject {
            put("contentType", contentType)
            put("content", content)
        }
    }
}
