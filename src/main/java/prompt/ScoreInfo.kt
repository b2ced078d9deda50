/*
 * Holds the score and useNum strings of a prompt, read from and written back under the same two
 * JSON keys.
 */
package prompt

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.JsonUtils

class ScoreInfo : JsonModel() {
    var score: String = ""
    var useNum: String = ""

    override fun fromJson(jsonObject: JsonElement) {
        // Non-object input leaves both values unchanged.
        if (jsonObject !is JsonObject) return
        score = JsonUtils.optString(jsonObject, "score")
        useNum = JsonUtils.optString(jsonObject, "useNum")
    }

    override fun toMap(): Map<String, Any?> {
        return JsonUtils.buildJsonObject {
            put("score", score)
            put("useNum", useNum)
        }
    }

}
