/*
 * Holds one replacement message's id and content, read from and written to JSON under keys of the
 * same names.
 */
package app.status2

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.JsonUtils

class EditReplaceMessageModel : JsonModel() {

    var replaceId = ""
    var content = ""

    override fun fromJson(jsonObject: JsonElement) {
        // Non-object input returns early and leaves both fields unchanged, so they stay empty
        // strings on a new instance.
        val json = jsonObject as? JsonObject ?: return
        replaceId = JsonUtils.getString(json, "replaceId")
        content = JsonUtils.getString(json, "content")
    }

    override fun toMap(): Map<String, Any?> {
        return JsonUtils.buildJsonObject {
            put("replaceId", replaceId)
            put("content", content)
        }
    }

    fun hasContent() = content.isNotEmpty()

}
