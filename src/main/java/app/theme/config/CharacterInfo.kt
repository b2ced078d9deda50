/*
 * Holds one character entry read from JSON and writes it back as a nested map. fromJson reads id,
 * scheme, layout and colour from the top level and the display fields from a "data" object, and
 * toMap writes the same split with a nested "storyInfo" map added. The is-methods work out
 * visibility and display name from type, mode and the two status fields.
 */
package app.theme.config

import java.io.Serializable
import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.JsonUtils

/**
 * 角色信息数据类。
 */
open class CharacterInfo : JsonModel(), Serializable {

    var id: String = ""
    var scheme: String = ""
    var layout: String = ""
    var name: String = ""

    var pic: String = ""
    var score: String = ""

    val tags = mutableListOf<String>()
    var intro: String = ""
    var tagline: String = ""
    var gender: Int = 1
    var hiddenType: Int = 0
    /**
     * fromJson reads this with 1 as the fallback.
     */
    var status: Int = 1 // -1 表示隐藏
    var colour: ThemeConfig? = null

    var priority: Int = 0

    //剧本
    var type: String = ""
    var storyName: String = ""
    var storyStatus: Int = 1
    var mode: String = ""

    var subName: String = ""

    var level: Int = 0

    var nickname: String = ""
    var avatarUrl: String = ""
    var theatersNum: String = ""
    var suggestTag: Int = 0

    var seq: Int = 0
    var sortOrder: Int = 0
    var remark: String = ""

    override fun fromJson(jsonObject: JsonElement) {
        // Input that is not a JSON object returns before any assignment, so every field keeps its
        // value.
        val jobj = jsonObject as? JsonObject ?: return
        id = JsonUtils.optString(jobj, "id")
        scheme = JsonUtils.optString(jobj, "scheme")
        layout = JsonUtils.optString(jobj, "layout")
        val jobj_data = JsonUtils.optObject(jobj, "data")
        // When "data" is missing, the fields set in this block keep their previous values.
        jobj_data?.apply {
            name = JsonUtils.optString(this, "name")
            pic = JsonUtils.optString(this, "pic")
            score = JsonUtils.optString(this, "score")

            // Cleared first so that parsing into a reused instance replaces the tags instead of
            // appending to them.
            tags.clear()
            JsonUtils.optArray(this, "tags")?.forEach {
                tags.add(it.asString)
            }

            intro = JsonUtils.optString(this, "intro")
            gender = JsonUtils.optInt(this, "gender")
            hiddenType = JsonUtils.optInt(this, "hiddenType")
            status = JsonUtils.getInt(this, "status", 1)

            // Read from the outer object, not from "data", which matches where toMap writes
            // colour.
            colour = ThemeConfig.parse(JsonUtils.optString(jobj, "colour"))
            theatersNum = JsonUtils.optString(this, "theatersNum")

            suggestTag = JsonUtils.optInt(this, "suggestTag")
        }
    }

    /**
     * avatarUrl is written under the key "avatar".
     */
    override fun toMap(): Map<String, Any?> = JsonUtils.buildJsonMap { jsonObjMake ->
        put("id", id)
        put("scheme", scheme)
        put("layout", layout)
        putNotNull("data", JsonUtils.buildJsonMap {
            put("name", name)
            put("pic", pic)
            put("tags", tags)
            put("intro", intro)
            put("tagline", tagline)
            put("gender", gender)
            put("status", status)
            put("hiddenType", hiddenType)
            putNotNull("storyInfo", JsonUtils.buildJsonMap {
                put("name", storyName)
                put("status", storyStatus)
                put("mode", mode)
            })

            put("nickname", nickname)
            put("avatar", avatarUrl)
            put("score", score)
        })
        put("colour", colour?.toString())
    }

    // 特殊主题时显示剧本名称
    fun getDisplayName() = if (isSpecial()) storyName else name

    /**
     * Special entries check storyStatus instead of status: with type "story", storyStatus -1 and
     * status 1, the entry counts as hidden.
     */
    fun isHidden(): Boolean = if(isSpecial()) storyStatus == -1 else status == -1

    fun isSpecial(): Boolean = isStory() || isSingle() || mode.isNotEmpty()

    fun isStory(): Boolean = type == "story"

    fun isSingle(): Boolean = type == "single"

    /**
     * sortOrder starts at 0 and fromJson never sets it, so an entry is sort-first until sortOrder
     * is assigned.
     */
    fun isSortFirst(): Boolean = sortOrder == 0
}
