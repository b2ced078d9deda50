/*
 * Carries six string fields mirrored one to one under same-named JSON keys, so toJson followed by
 * fromJson restores every field.
 */
package app.feed.card

import app.list.model.ItemModel
import org.json.JSONObject

class ShareInfo : ItemModel {
    var name = ""
    var uk = ""
    var avatar = ""
    var scheme = ""
    var desc = ""
    var contentType = ""

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("name", name)
            put("avatar", avatar)
            put("scheme", scheme)
            put("desc", desc)
            put("contentType", contentType)
            put("uk", uk)
        }
    }

    /**
     * Each field is overwritten, and an absent key gives an empty string; the key order here and
     * in toJson has no effect on the JSON content.
     */
    override fun fromJson(jsonObject: JSONObject): ItemModel {
        name = jsonObject.optString("name")
        avatar = jsonObject.optString("avatar")
        scheme = jsonObject.optString("scheme")
        desc = jsonObject.optString("desc")
        contentType = jsonObject.optString("contentType")
        uk = jsonObject.optString("uk")
        return this
    }

    override fun isValid(): Boolean {
        return true
    }
}
