/*
 * Holds a status code and an optional tips map, parsed from Gson JSON and written back out as a
 * map.
 */
package app.status2

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.buildJsonObject as jsonUtilHashMap
import app.json.optInt
import app.json.optMap

open class StatusResponse : JsonModel() {

    var status = 0
    var tips: Map<out Any, String?>? = null

    override fun readJson(jsonObject: JsonElement) {
        // Anything other than a JSON object leaves both fields as they were.
        val jsonModel = jsonObject as? JsonObject ?: return
        status = jsonModel.optInt("status")
        jsonModel.optMap("tips")?.let { map ->
            tips = LinkedHashMap<Any, String?>().apply {
                for ((key, value) in map) {
                    // Null tip values become empty strings, so parsed tips hold no null values.
                    put(key, value?.toString() ?: "")
                }
            }
        }
    }

    override fun toMap(): MutableMap<String, Any?> {
        return jsonUtilHashMap {
            put("status", status)
            put("tips", tips)
        }
    }

    companion object {
    }

}
