/*
 * Extends a list model with a paging offset, stored in the same JSON object the base list model
 * writes and reads.
 */
package app.search5

import app.list.model.ItemModel
import app.list.model.ListModel
import org.json.JSONObject

class CharacterSearchModel constructor(model: () -> ItemModel) : ListModel(model) {
    var offset: Int = 0
    override fun toJson(): JSONObject {
        val json = super.toJson()
        json.put("offset", offset)
        return json
    }

    override fun parse(jsonObject: JSONObject): ItemModel {
        super.parse(jsonObject)
        // optInt yields 0 when the key is absent, so paging restarts from the beginning.
        offset = jsonObject.optInt("offset")
        return this
    }
}
