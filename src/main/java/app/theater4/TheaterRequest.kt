/*
 * Body of the theater list request: it names the user by uk, pages by lastTime and pageSize (20 by
 * default), and can narrow by type and theaterId.
 */
package app.theater4

import app.list.model.ItemModel
import org.json.JSONObject

class TheaterRequest : ItemModel {
    var uk: String? = null
    var lastTime: Long = 0
    var pageSize: Int = 20
    var type: Int = -1
    var theaterId: Int = -1

    override fun parseJson(jsonObject: JSONObject): ItemModel {
        uk = jsonObject.optString("uk")
        lastTime = jsonObject.optLong("lastTime", 0)
        // A missing pageSize parses to 0, not to the default 20.
        pageSize = jsonObject.optInt("pageSize")
        type = jsonObject.optInt("type", -1)
        theaterId = jsonObject.optInt("theaterId", -1)
        return this
    }

    override fun toJson(): JSONObject {
        val jsonObject = JSONObject().apply {
            put("uk", uk)
            put("lastTime", lastTime)
            put("pageSize", pageSize)

            // -1 means unset. Such fields are left out of the JSON, and parseJson turns a missing
            // key back into -1, so a round trip keeps them unset.
            if (type != -1) {
                put("type", type)
            }

            if (theaterId != -1) {
                put("theaterId", theaterId)
            }
        }

        return jsonObject
    }

    override fun isValid(): Boolean {
        return true
    }
}
