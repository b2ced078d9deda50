/*
 * Request body for the character list. toJson sends uk, pageSize and lastTime, while fromJson
 * restores only pageSize and lastTime and leaves uk as it was set.
 */
package app.character2

import app.list.model.ItemModel as ListItem
import org.json.JSONObject

class BasicPagingParams : ListItem {
    var lastTime = 0L
    var uk = ""
    private var pageSize = 20

    /**
     * Reports another page on every call, whatever the fields hold.
     */
    override fun hasNextPage(): Boolean {
        return true
    }

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("uk", uk)
            put("pageSize", pageSize)
            put("lastTime", lastTime)
        }
    }

    override fun fromJson(jsonObject: JSONObject): ListItem {
        pageSize = jsonObject.optInt("pageSize", 20)
        lastTime = jsonObject.optLong("lastTime")
        return this
    }
}
