/*
 * Reads and writes the single detail_enable string of a web intercept config, passing "0" as the
 * fallback to optString.
 */
package app.webconfig

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import json.JsonObjectStrategy
import app.json.buildJsonObject
import app.json.optString

class InterceptConfig : JsonObjectStrategy() {
    var detailEnable = "0"

    override fun parseJson(jsonObject: JsonElement) {
        // Input that is not a JSON object returns early and leaves detailEnable unchanged.
        val obj = jsonObject as? JsonObject ?: return
        this.detailEnable = obj.optString("detail_enable", "0")
    }

    override fun toJsonMap(): Map<String, Any?> {
        return buildJsonObject {
            put("detail_enable", this@InterceptConfig.detailEnable)
        }
    }
}
