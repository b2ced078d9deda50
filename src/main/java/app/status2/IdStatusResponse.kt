/*
 * Extends the status response with an integer id, which is read after the parent's fields and
 * added under key id in the map form.
 */
package app.status2

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.json.optInt

/*
 * @Description: 带ID的返回数据
 */

class IdStatusResponse : StatusResponse() {

    var itemId:Int = 0

    override fun readJson(jsonObject: JsonElement) {
        super.readJson(jsonObject)
        // Input that is not a JSON object leaves itemId unchanged.
        val jsonModel = jsonObject as? JsonObject ?: return
        itemId = jsonModel.optInt("id")
    }

    override fun toMap(): MutableMap<String, Any?> {
        val stringKeyMap = super.toMap().toMutableMap()
        stringKeyMap["id"] = itemId
        return stringKeyMap
    }

    companion object {
    }

}
