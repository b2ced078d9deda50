/*
 * Holds a status id and name, mapped to the JSON keys "id" and "name".
 */
package profile

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.buildJsonObject
import app.json.getInt
import app.json.optString

/**
 * 状态信息
 */
class StatusInfo : JsonModel() {
    /** 状态ID */
    var statusId: Int = 1

    /** 状态名称 */
    var statusName: String = ""

    override fun fromJson(jsonObject: JsonElement) {
        val json = jsonObject as? JsonObject ?: return
        // getInt is given 1 as its second argument, which matches the initial value of statusId.
        statusId = json.getInt("id", 1)
        statusName = json.optString("name")
    }

    override fun toJson(): Map<String, Any?> {
        return buildJsonObject {
            put("id", statusId)
            put("name", statusName)
        }
    }
}
