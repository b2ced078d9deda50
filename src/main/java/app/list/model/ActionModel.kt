/*
 * Holds an action's type and url and round-trips them through JSON. Parse fills the fields in
 * place, so missing keys become empty strings, and isValid rejects those.
 */
package app.list.model

import org.json.JSONObject

class ActionModel : ItemModel {

    var type = ""
    var url = ""

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("type", type)
            put("url", url)
        }
    }

    override fun isValid(): Boolean {
        return !type.isBlank() && !url.isBlank()
    }

    override fun parse(jsonObject: JSONObject): ItemModel {
        type = jsonObject.optString("type")
        url = jsonObject.optString("url")
        return this
    }

}
