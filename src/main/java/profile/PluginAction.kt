/*
 * Maps a plugin action JSON object onto its fields and builds a nested RenderOperate when one is
 * present. toJson writes the same keys back, with isQuery encoded as a number.
 */
package profile

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.buildJsonObject
import app.json.getInt
import app.json.optInt
import app.json.optJsonObject
import app.json.optString

/**
 * 插件数据
 */
class PluginAction : JsonModel() {
    /** 插件ID */
    var pluginId: Int = 1

    /** 动作ID */
    var actionId: Int = 1

    /** 渲染内容 */
    var render: String = ""

    /** 渲染操作 */
    var renderOperate: RenderOperate? = null

    /** 是否查询 */
    var isQuery: Boolean = true

    override fun fromJson(jsonObject: JsonElement) {
        val json = jsonObject as? JsonObject ?: return
        pluginId = json.optInt("pluginId")
        actionId = json.optInt("actionId")
        render = json.optString("render")
        
        // renderOperate is assigned only when this key yields an object; otherwise it keeps its
        // earlier value, which is null on a new instance.
        json.optJsonObject("renderOperate")?.let { operateJson ->
            renderOperate = RenderOperate().apply { fromJson(operateJson) }
        }
        
        isQuery = json.getInt("isQuery", 1) == 1
    }

    override fun toJson(): Map<String, Any?> {
        return buildJsonObject {
            put("pluginId", pluginId)
            put("actionId", actionId)
            put("render", render)
            put("renderOperate", renderOperate)
            // False is written as -1, not 0, and fromJson treats any value other than 1 as false,
            // so -1 reads back as false.
            put("isQuery", if (isQuery) 1 else -1)
        }
    }
}
