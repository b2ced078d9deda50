/*
 * Holds one theater's data, with its author, main character and story characters as nested Author
 * and Character objects. Gson converts it to and from JSON, mapping each field by its annotation
 * name, so characters travels under "storyCharacters". Only items with a theaterId pass isValid.
 */
package com.baidu.dralatec.theater_core.model

import com.baidu.searchbox.config.AppConfig.isDebug
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import app.list.model.ItemModel
import org.json.JSONObject

class TheaterItem : ItemModel {

    @SerializedName("theaterId")
    var theaterId: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("prologue")
    var prologue: String = ""

    @SerializedName("background")
    var background: String = ""

    @SerializedName("avatar")
    var avatar: String = ""

    @SerializedName("score")
    var score: String = ""

    /**
     * Stays null when the JSON has no author object; character and characters behave the same way.
     */
    @SerializedName("author")
    var author: Author? = null

    @SerializedName("auditStatus")
    var auditStatus: Int = 1

    @SerializedName("hiddenType")
    var hiddenType: Int = 0

    @SerializedName("systemContent")
    var systemContent: String = ""

    @SerializedName("character")
    var character: Character? = null

    @SerializedName("storyCharacters")
    var characters: List<Character>? = null

    /**
     * Together with updateTime, stays -1 when the JSON lacks the key.
     */
    @SerializedName("createTime")
    var createTime: Long = -1

    @SerializedName("updateTime")
    var updateTime: Long = -1

    @SerializedName("scheme")
    var scheme: String = ""

    @SerializedName("editScheme")
    var editScheme: String = ""

    @SerializedName("useNum")
    var useNum: Int = 0

    @SerializedName("botId")
    var botId: String = "0"

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("theaterType")
    var theaterType: Int = 0

    /**
     * Has no annotation, but Gson still writes it as "selected" in toJson().
     */
    var selected: Boolean = false

    /** Set once the item has been reported as shown; never sent. */
    @Transient
    var exposed: Boolean = false

    override fun isValid(): Boolean {
        // An item parsed from JSON without "theaterId" has an empty id and fails here; no other
        // field is checked.
        return theaterId.isNotEmpty()
    }

    override fun toJson(): JSONObject {
        return try {
            // Nested Author and Character objects are written as nested JSON objects. On failure,
            // an empty JSONObject is returned.
            JSONObject(Gson().toJson(this))
        } catch (e: Throwable) {
            if (isDebug()) {
                e.printStackTrace()
            }
            null
        } ?: JSONObject()
    }

    override fun fromJson(jsonObject: JSONObject): ItemModel {
        // The result is a new item: selected is read from the JSON, while exposed starts false
        // again.
        return Gson().fromJson(jsonObject.toString(), TheaterItem::class.java)
    }
}
