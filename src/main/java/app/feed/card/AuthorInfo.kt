/*
 * Carries an author's name, uk and avatar strings and maps them one to one onto JSON keys of the
 * same names.
 */
package app.feed.card

import app.list.model.ItemModel
import org.json.JSONObject

class AuthorInfo : ItemModel {
    var name = ""
    var uk = ""
    var avatar = ""

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("name", name)
            put("uk", uk)
            put("avatar", avatar)
        }
    }

    /**
     * Overwrites each field and returns this instance; an absent key leaves an empty string.
     */
    override fun fromJson(jsonObject: JSONObject): ItemModel {
        name = jsonObject.optString("name")
        uk = jsonObject.optString("uk")
        avatar = jsonObject.optString("avatar")
        return this
    }

    override fun isValid(): Boolean {
        return true
    }
}
