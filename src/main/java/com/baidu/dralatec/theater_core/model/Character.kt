/*
 * Holds one character's id, name, avatar, status, hidden type and scheme, and converts them to and
 * from JSON with Gson.
 */
package com.baidu.dralatec.theater_core.model

import com.baidu.searchbox.config.AppConfig.isDebug
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import app.list.model.ItemModel
import org.json.JSONObject

class Character : ItemModel {
    @SerializedName("characterId")
    var characterId: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("avatar")
    var avatar: String = ""

    /**
     * Keys missing from the JSON keep these defaults, because Gson runs the no-argument
     * constructor before filling fields.
     */
    @SerializedName("status")
    var status: Int = 1

    @SerializedName("hiddenType")
    var hiddenType: Int = 1

    @SerializedName("scheme")
    var scheme: String = ""

    /**
     * Every character counts as valid, whatever its fields hold.
     */
    override fun isValid(): Boolean {
        return true
    }

    override fun toJson(): JSONObject {
        return try {
            JSONObject(Gson().toJson(this))
        } catch (e: Throwable) {
            if (isDebug()) {
                e.printStackTrace()
            }
            null
        } ?: JSONObject()
    }

    override fun fromJson(jsonObject: JSONObject): ItemModel {
        // Builds a new Character from the object's text; the receiver is not modified.
        return Gson().fromJson(jsonObject.toString(), Character::class.java)
    }
}
