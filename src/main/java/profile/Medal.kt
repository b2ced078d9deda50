/*
 * Holds a medal's id, name and tips, read from and written back to a JSON object under the keys
 * "id", "name" and "tips", not under the property names.
 */
package profile

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.buildJsonObject
import app.json.optLong
import app.json.optString

/**
 * 勋章信息
 */
class Medal : JsonModel() {
    /** 勋章ID */
    var medalId: Long = 0

    /** 勋章名称 */
    var medalName: String = ""

    /** 提示文案 */
    var medalTips: String = ""

    override fun fromJson(jsonObject: JsonElement) {
        // Any element that is not an object makes the call return at once, leaving every field as
        // it was.
        val json = jsonObject as? JsonObject ?: return
        medalId = json.optLong("id")
        medalName = json.optString("name")
        medalTips = json.optString("tips")
    }

    override fun toJson(): Map<String, Any?> {
        return buildJsonObject {
            put("id", medalId)
            put("name", medalName)
            put("tips", medalTips)
        }
    }
}
