package app.characterlist

import app.list.model.ItemModel
import org.json.JSONObject

/**
 * Request body of /api/dralatec/bot/list: conversations modified before modifyTime, or the
 * newest ones when it is 0.
 */
class BotListParams : ItemModel {
    var modifyTime: Long = 0L

    override fun toJson(): JSONObject = JSONObject().put("modifyTime", modifyTime)

    override fun parse(jsonObject: JSONObject): ItemModel {
        modifyTime = jsonObject.optLong("modifyTime")
        return this
    }
}
