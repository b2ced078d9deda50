/*
 * Placeholder item with no data: it serializes to an empty JSON object, parses to itself and is
 * always valid.
 */
package app.message.notice

import app.list.model.ItemModel
import org.json.JSONObject

class EmptyMessageItem : ItemModel {
    override fun toJson(): JSONObject {
        return JSONObject()
    }

    override fun parse(jsonObject: JSONObject): ItemModel {
        return this
    }

    override fun isValid(): Boolean {
        return true
    }

}
