/*
 * Represents one bot conversation entry that is parsed from and written to JSON, with its identity
 * based only on botId. parseJson fills most fields from the JSONObject and uses org.json defaults
 * (0 or an empty string) for missing keys. isValid applies stricter rules to bots whose botType is
 * not 2. toJson writes fewer fields than parseJson reads: botType, dungeonId, extraInt and
 * extraFlag are never written, so parsing toJson output leaves botType at 0.
 */
package app.bot

import app.list.model.ItemModel
import org.json.JSONObject

class BotConversation : ItemModel {
    var botId: Long = 0
    var botType: Int = 0
    var characterId: Long = 0
    var avatar: String = ""
    var title: String = ""
    var lastContent: String = ""
    var unreadNumber: Int = 0
    var extraInt: Int = 0
    var updateTime: Long = 0
    var createTime: Long = 0
    var modifyTime: Long = 0
    var ext: JSONObject? = null
    var scheme: String = ""
    var extraFlag: Boolean = false
    var suggestTag: Int = 0
    var dungeonId: Long? = null

    companion object {}

    init {
        avatar = ""
        title = ""
        lastContent = ""
        scheme = ""
    }
    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("botId", botId)
        json.put("characterId", characterId)
        json.put("avatar", avatar)
        json.put("title", title)
        json.put("lastContent", lastContent)
        json.put("unreadNumber", unreadNumber)
        json.put("updateTime", updateTime)
        json.put("createTime", createTime)
        json.put("modifyTime", modifyTime)
        json.put("ext", ext)
        json.put("scheme", scheme)
        json.put("suggestTag", suggestTag)
        return json
    }

    /**
     * Example: botId 5, title "A", positive updateTime and modifyTime, a non-blank scheme and
     * botType 2 pass even with characterId 0 and an empty lastContent. The same values with
     * botType 1 fail.
     */
    override fun isValid(): Boolean {
        val commonValid = botId > 0 && 
                         !title.isBlank() && 
                         updateTime > 0 && 
                         modifyTime > 0 && 
                         !scheme.isBlank()

        return if (botType != 2) {
            // Bots other than type 2 also need a character id and a last message
            commonValid && characterId > 0 && !lastContent.isBlank()
        } else {
            commonValid
        }
    }

    override fun parseJson(jsonObject: JSONObject): ItemModel {
        botId = jsonObject.optLong("botId")
        botType = jsonObject.optInt("botType")
        characterId = jsonObject.optLong("characterId")
        avatar = jsonObject.optString("avatar")
        title = jsonObject.optString("title")
        lastContent = jsonObject.optString("lastContent")
        updateTime = jsonObject.optLong("updateTime")
        createTime = jsonObject.optLong("createTime")
        modifyTime = jsonObject.optLong("modifyTime")
        ext = jsonObject.optJSONObject("ext")
        scheme = jsonObject.optString("scheme")
        suggestTag = jsonObject.optInt("suggestTag")
        // optLong returns 0 for a missing key, so after parsing, dungeonId is 0 rather than null.
        dungeonId = jsonObject.optLong("dungeonId")
        unreadNumber = jsonObject.optInt("unreadNumber")
        return this
    }

    /**
     * botType 1 gives "single" and 2 gives "multiple". Any other value, including the 0 left by a
     * missing key, gives an empty string.
     */
    fun getTypeLabel(): String {
        return when (botType) {
            1 -> "single"
            2 -> "multiple"
            else -> ""
        }
    }

    /**
     * Two conversations with the same botId are equal even if their title, content or times
     * differ. hashCode also uses only botId, which keeps the two consistent in hash-based
     * collections.
     */
    override fun equals(other: Any?): Boolean {
        val conversation = other as? BotConversation
        return conversation != null && botId == conversation.botId
    }

    override fun hashCode(): Int = botId.hashCode()
}
