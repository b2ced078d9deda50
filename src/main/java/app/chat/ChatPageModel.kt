/*
 * Adds a lastId field to the list model's JSON: it is written after the parent's keys and read
 * back after the parent parses.
 */
package app.chat

import app.list.model.ItemModel
import app.list.model.ListModel
import app.util.NumberUtils
import org.json.JSONObject

class ChatPageModel(model: () -> ItemModel) : ListModel(model) {

    var lastId = 0

    override fun toJson(): JSONObject {
        return super.toJson().apply {
            put("lastId", lastId)
        }
    }

    override fun parse(jsonObject: JSONObject): ItemModel {
        super.parse(jsonObject)
        lastId = NumberUtils.toIntOrNull(jsonObject.optString("lastId")) ?: 0
        return this
    }
}
