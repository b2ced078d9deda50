/*
 * Holds a web intercept block's detail_enable flag as a string, parsed from a JSON object and
 * written back under the same key.
 */
package app.settings3

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.JsonUtils

class WebInterceptConfig : JsonModel() {
    var detailEnable: String = "0"

    override fun parse(jsonObject: JsonElement) {
        // Non-object input keeps the current value.
        val obj = jsonObject as? JsonObject ?: return
        detailEnable = JsonUtils.getString(obj, "detail_enable", "0")
    }

    override fun toJsonMap(): Map<String, Any?> {
        return JsonUtils.buildJsonMap {
            put("detail_enable", detailEnable)
        }
    }
}
