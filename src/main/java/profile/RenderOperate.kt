/*
 * Carries a single render operation name under the "name" key; PluginAction builds one from its
 * "renderOperate" object.
 */
package profile

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.buildJsonObject
import app.json.optString

/**
 * 渲染操作信息
 */
class RenderOperate : JsonModel() {
    /** 名称 */
    var name: String = ""

    override fun fromJson(jsonObject: JsonElement) {
        val json = jsonObject as? JsonObject ?: return
        name = json.optString("name")
    }

    override fun toJson(): Map<String, Any?> {
        return buildJsonObject {
            put("name", name)
        }
    }
}
