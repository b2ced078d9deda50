package app.settings3

import json.JsonElement
import json.JsonModel
import json.JsonObject
import json.JsonUtils

class WebInterceptConfig : JsonModel() {
    var detailEnable: String = "0"

    override fun parse(jsonObject: JsonElement) {
        // Non-object input returns early, so detailEnable keeps its current value rather than
        // resetting to "0".
        val obj = jsonObject as? JsonObject ?: return
        detailEnable = JsonUtils.getString(obj, "detail_enable", "0")
    }

    override fun toJsonMap(): Map<String, Any> {
        return JsonUtils.buildJsonMap {
            put("detail_enable", detailEnable)
        }
    }
}
