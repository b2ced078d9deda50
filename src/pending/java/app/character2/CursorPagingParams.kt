/*
 * Adds lastTime to the base paging params, writing it into and reading it from the same JSON
 * object.
 */
package app.character2

import app.list.CursorParamsBase
import app.list.model.ItemModel as ListItem
import org.json.JSONObject

/**
 * Character分页参数
 */
class CursorPagingParams(dataCreator: Function1<JSONObject, ListItem?>) : CursorParamsBase(dataCreator) {

    var lastTime = 0L

    override fun toJson(): JSONObject {
        return super.toJson().apply {
            put("lastTime", lastTime)
        }
    }

    override fun fromJson(jsonObject: JSONObject): ListItem {
        val result = super.fromJson(jsonObject)
        // A missing key reads as 0, which buildCharacterRequest treats as no new cursor.
        lastTime = jsonObject.optLong("lastTime")
        return result
    }
}
