/*
 * Carries one page's paging state (a total, the last id and a more-pages flag), which parseJson
 * reads from a JSON object and toMap writes back with the flag as 1 or 0.
 */
package app.model

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.buildJsonObject
import app.json.getInt
import app.json.getString
import app.json.optInt

class PagedResult : JsonModel() {

    var total: Int = 0
    var lastId: String = ""
    var hasMore: Boolean = true

    override fun parseJson(jsonObject: JsonElement) {
        // Non-object input leaves every field at its current value.
        if (jsonObject !is JsonObject) {
            return
        }
        total = jsonObject.getInt("total")
        lastId = jsonObject.getString("lastId")
        // A missing hasMore defaults to 1, so the flag stays true unless the payload sends another
        // int.
        hasMore = jsonObject.optInt("hasMore", 1) == 1
    }

    override fun toMap(): Map<String, Any?> {
        return buildJsonObject {
            put("total", total)
            put("lastId", lastId)
            // Written as an int, as parseJson expects.
            put("hasMore", if (hasMore) 1 else 0)
        }
    }
}
