/*
 * Reads and writes a character record as JSON by mapping server keys onto inherited CharacterInfo
 * fields whose names often differ from the keys, for example background into nickname and botId
 * into seq. fromJson and toMap pair each key with the same field, so a change to one mapping must
 * be made in both.
 */
package app.chat.landing5

import app.theme.config.CharacterInfo
import app.theme.config.ThemeConfig
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.json.JsonUtils

/**
 * 机器人信息
 */
class BotInfo : CharacterInfo() {
    /** A character the chat page can open: not hidden. */
    val isValid: Boolean get() = !isHidden()

    override fun fromJson(jsonObject: JsonElement) {
        // Non-object input returns without touching any field, so values set earlier stay in
        // place.
        if (jsonObject !is JsonObject) {
            return
        }

        id = JsonUtils.getString(jsonObject, "id")
        name = JsonUtils.getString(jsonObject, "name")
        // status falls back to 1 when the key is absent; the other int keys use the two-argument
        // getInt default.
        status = JsonUtils.getInt(jsonObject, "status", 1)
        // colour goes through ThemeConfig.parse here, and toMap writes it back with toString.
        colour = ThemeConfig.parse(JsonUtils.getString(jsonObject, "colour"))
        nickname = JsonUtils.getString(jsonObject, "background")
        avatarUrl = JsonUtils.getString(jsonObject, "dynamicUrl")
        intro = JsonUtils.getString(jsonObject, "intro")
        tagline = JsonUtils.getString(jsonObject, "prologue")
        priority = JsonUtils.getInt(jsonObject, "backgroundIsLocal")
        storyName = JsonUtils.getString(jsonObject, "characterName")
        storyStatus = JsonUtils.getInt(jsonObject, "characterStatus")
        seq = JsonUtils.getInt(jsonObject, "botId")
        mode = JsonUtils.getString(jsonObject, "theaterId")
        subName = JsonUtils.getString(jsonObject, "systemContent")
        type = JsonUtils.getString(jsonObject, "pageType")
        level = JsonUtils.getInt(jsonObject, "storyId")
        sortOrder = JsonUtils.getInt(jsonObject, "storyStatus")
        remark = JsonUtils.getString(jsonObject, "roleBg")

    }

    override fun toMap(): MutableMap<String, Any?> {
        return JsonUtils.buildJsonMap {
            put("id", id)
            put("name", name)
            put("status", status)
            // A null colour is written as a null value rather than omitted.
            put("colour", colour?.toString())
            put("background", nickname)
            put("dynamicUrl", avatarUrl)
            put("intro", intro)
            put("prologue", tagline)
            put("backgroundIsLocal", priority)
            put("characterName", storyName)
            put("characterStatus", storyStatus)
            put("botId", seq)
            put("theaterId", mode)
            put("systemContent", subName)
            put("pageType", type)
            put("storyId", level)
            put("storyStatus", sortOrder)
            put("roleBg", remark)
        }
    }
}
