/*
 * Carries a story character's characterId, name and avatar strings under JSON keys of the same
 * names.
 */
package app.feed.card

import app.list.model.ItemModel
import org.json.JSONObject

class CharacterInfo : ItemModel {
    var characterId = ""
    var name = ""
    var avatar = ""

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("characterId", characterId)
            put("name", name)
            put("avatar", avatar)
        }
    }

    /**
     * Fills this instance and returns it, so a caller can create and parse in one expression.
     */
    override fun fromJson(jsonObject: JSONObject): ItemModel {
        characterId = jsonObject.optString("characterId")
        name = jsonObject.optString("name")
        avatar = jsonObject.optString("avatar")
        return this
    }

    override fun isValid(): Boolean {
        return true
    }
}
