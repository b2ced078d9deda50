/*
 * Extends LayoutListModel with a lastId paging cursor, which toJson writes into the superclass
 * JSON and parse restores after the superclass has parsed.
 */
package app.characterlist

import app.list.model.LayoutListModel
import app.list.model.ItemModel
import org.json.JSONObject

class LastIdPageState(dataCreator: (String) -> ItemModel?) : LayoutListModel(dataCreator) {

    var lastId: String = ""

    override fun toJson(): JSONObject {
        val result = super.toJson()
        result.put("lastId", lastId)
        return result
    }

    override fun parse(jsonObject: JSONObject): ItemModel {
        val result = super.parse(jsonObject)
        lastId = jsonObject.optString("lastId")
        return result
    }
}
