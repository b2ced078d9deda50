/*
 * List model whose parse fills this instance through ListModel and returns it, while toJson simply
 * defers to ListModel.
 */
package app.message.notice

import app.list.model.ListModel
import app.list.model.ItemModel
import app.list.model.PagedModel
import org.json.JSONObject

class NotificationListItem(model: () -> ItemModel) : ListModel(model) {
    override fun toJson(): JSONObject {
        return super.toJson()
    }

    override fun parse(jsonObject: JSONObject): ItemModel {
        super.parse(jsonObject)
        return this
    }
}
