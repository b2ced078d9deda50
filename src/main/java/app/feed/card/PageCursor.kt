/*
 * Holds the paging cursor lastId as a string that starts at "0".
 */
package app.feed.card

import app.list.model.ItemModel
import org.json.JSONObject

class PageCursor : ItemModel {
    var lastId = "0"

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("lastId", lastId)
        }
    }

    override fun fromJson(jsonObject: JSONObject): ItemModel {
        // An absent key falls back to "0", matching the initial value.
        lastId = jsonObject.optString("lastId", "0")
        return this
    }

    override fun isValid(): Boolean {
        return true
    }
}
