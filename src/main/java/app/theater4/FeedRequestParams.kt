/*
 * Holds the feed request fields (character id, paging cursor and page size) and converts them to
 * and from JSON. Callers set the cursor through setLastId, and fromJson can also overwrite it.
 */
package app.theater4

import app.list.model.ItemModel
import org.json.JSONObject

class FeedRequestParams : ItemModel {
    var characterId: String? = null
    private var lastId: String = "0"

    var pageSize: Int = 20

    fun setLastId(id: String) {
        this.lastId = id
    }

    fun hasMore() = true

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("characterId", characterId)
            put("lastId", lastId)
            put("pageSize", pageSize)
        }
    }

    override fun fromJson(obj: JSONObject): ItemModel {
        characterId = obj.optString("characterId")
        // A missing lastId falls back to "0", the same as a fresh cursor, but a missing pageSize
        // becomes 0 rather than 20.
        lastId = obj.optString("lastId", "0")
        pageSize = obj.optInt("pageSize")
        return this
    }
}
