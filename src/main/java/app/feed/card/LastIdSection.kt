/*
 * Extends a layout list model with a lastId string. toJson adds it under "lastId", and parse reads
 * it back after the parent parse.
 */
package app.feed.card

import app.list.model.ItemModel
import app.list.model.LayoutListModel
import org.json.JSONObject

/**
 * 带有 lastId 的分区
 */
class LastIdSection(dataCreator: (String) -> ItemModel?) : LayoutListModel(dataCreator) {

    var lastId: String = ""

    override fun toJson(): JSONObject {
        return super.toJson().apply {
            put("lastId", lastId)
        }
    }

    override fun parse(jsonObject: JSONObject): ItemModel {
        val result = super.parse(jsonObject)
        lastId = jsonObject.optString("lastId")
        return result
    }

}
