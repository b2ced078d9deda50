/*
 * Paged list state for the theater feed, adding a cursor, a total and a create scheme to
 * ListModel. The subclass fields are serialized after the base JSON and read back after the base
 * parse.
 */
package app.theater4

import app.list.model.ItemModel
import app.list.model.ListModel
import org.json.JSONObject

class TheaterPageParams(model: () -> ItemModel) : ListModel(model) {
    var lastId: String = "0"
    var total: Int = 0
    var createScheme: String = ""

    override fun toJson(): JSONObject {
        return super.toJson().apply {
            put("lastId", lastId)
            put("total", total)
            put("createScheme", createScheme)
        }
    }

    override fun parse(obj: JSONObject): ItemModel {
        super.parse(obj)
        // A missing key yields "" here. buildFeedRequest treats a blank cursor as absent and keeps
        // its previous one.
        lastId = obj.optString("lastId")
        total = obj.optInt("total")
        createScheme = obj.optString("createScheme")
        return this
    }
}
