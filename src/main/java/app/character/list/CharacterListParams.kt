/*
 * Request body for the character list. toJson always writes uk, pageSize, lastTime and onlyOnline,
 * and adds type and characterId only when they differ from -1.
 */
package app.character.list

import app.list.model.ItemModel
import org.json.JSONObject

class CharacterListParams : ItemModel {

    var uk: String
    private var pageSize = 20
    var lastTime: Long = 0
    /**
     * Sent as 0 or 1, taken from the fragment's Boolean flag.
     */
    var onlyOnline = 0
    var type: Int = -1
    var characterId: Int = -1

    constructor() {
        uk = ""
        pageSize = 20
        type = -1
        characterId = -1
    }

    override fun toJson(): JSONObject = JSONObject().apply {
        put("uk", uk)
        put("pageSize", pageSize)
        put("lastTime", lastTime)
        put("onlyOnline", onlyOnline)
        if (type != -1) {
            put("type", type)
        }
        if (characterId != -1) {
            put("characterId", characterId)
        }
    }

    /**
     * uk is not read back; absent fields take the constructor defaults (pageSize 20, type and
     * characterId -1, onlyOnline 0) and lastTime becomes 0.
     */
    override fun fromJson(jsonObject: JSONObject): ItemModel = apply {
        pageSize = jsonObject.optInt("pageSize", 20)
        lastTime = jsonObject.optLong("lastTime")
        type = jsonObject.optInt("type", -1)
        characterId = jsonObject.optInt("characterId", -1)
        onlyOnline = jsonObject.optInt("onlyOnline", 0)
    }

    override fun isValid(): Boolean {
        return true
    }
}
