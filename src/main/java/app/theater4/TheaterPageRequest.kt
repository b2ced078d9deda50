/*
 * List model for a theater page that, besides what ListModel parses, carries the lastTime cursor,
 * a total and a createScheme string. parse and toJson both use those same keys.
 */
package app.theater4

import app.list.model.ItemModel
import app.list.model.ListModel
import org.json.JSONObject

class TheaterPageRequest(model: () -> ItemModel) : ListModel(model) {
    var lastTime: Long = 0
    var total: Int = 0
    var createScheme: String = ""

    override fun parse(jsonObject: JSONObject): ItemModel {
        super.parse(jsonObject)
        // Missing keys give 0, 0 and an empty string.
        lastTime = jsonObject.optLong("lastTime")
        total = jsonObject.optInt("total")
        createScheme = jsonObject.optString("createScheme")
        return this
    }

    override fun toJson(): JSONObject {
        val json = super.toJson()
        json.put("lastTime", lastTime)
        json.put("total", total)
        json.put("createScheme", createScheme)
        return json
    }
}
