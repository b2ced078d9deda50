/*
 * Reads a status code and a tips object flattened into a string map, and writes both back under
 * the same keys.
 */
package app.status2

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.JsonUtils

class EditReplaceStatusModel : JsonModel() {

    var status = 0
    var tips: Map<String, String>? = null

    override fun fromJson(jsonObject: JsonElement) {
        val json = jsonObject as? JsonObject ?: return
        status = JsonUtils.getInt(json, "status")
        // Without a tips object, tips keeps its previous value.
        JsonUtils.getJsonObject(json, "tips")?.let { tipsJson ->
            tips = tipsJson.entrySet().associate {
                val v = it.value
                // JSON null becomes an empty string and a primitive becomes its string form, while
                // an array or object becomes its JSON text, so a nested {"x":1} is stored as that
                // text.
                it.key to (if (v == null || v.isJsonNull) "" else if (v.isJsonPrimitive) v.asString else v.toString())
            }
        }
    }

    override fun toMap(): Map<String, Any?> {
        return JsonUtils.buildJsonObject {
            put("status", status)
            put("tips", tips)
        }
    }
}
