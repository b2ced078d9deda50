package com.baidu.dralatec.theater_core.model

import appconfig.isDebug
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import jsonmodel.JsonModel
import org.json.JSONObject

class TheaterItem : JsonModel {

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

    /**
     * The JSON key "storyCharacters" differs from the property name. The annotation fixes the key,
     * so renaming the property does not change the wire format.
     */
    @SerializedName("storyCharacters")
    var characters: List<Character>? = null

    /**
     * Stays -1 when the JSON has no value.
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
     * Has no annotation, but Gson still writes it as "selected" in toJsonObject().
     */
    var selected: Boolean = false

    override fun isValid(): Boolean {
        // Only items with a non-empty theaterId are valid. An item parsed without that key stays
        // invalid.
        return theaterId.isNotEmpty()
    }

    override fun toJsonObject(): JSONObject {
        return try {
            JSONObject(Gson().toJson(this))
        } catch (e: Throwable) {
            if (isDebug()) {
                e.printStackTrace()
            }
            null
        } ?: JSONObject()
    }

    override fun fromJsonObject(jsonObject: JSONObject): JsonModel {
        return Gson().fromJson(jsonObject.toString(), TheaterItem::class.java)
    }
}
