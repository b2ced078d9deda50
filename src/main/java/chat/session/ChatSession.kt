/*
 * Models one chat session row, mapped to and from JSON by toJson and fromJson. isValid checks that
 * the row is complete, and equals and hashCode compare botId alone. Two sessions with the same
 * botId therefore count as one in sets and maps, even when other fields differ.
 */
package chat.session

import app.list.model.ItemModel as ListItem
import org.json.JSONObject

class ChatSession : ListItem {
    var botId: Long = 0
    var characterId: Long = 0
    var avatar: String = ""
    var title: String = ""
    var lastContent: String = ""
    var updateTime: Long = 0L
    var createTime: Long = 0L
    var modifyTime: Long = 0L
    var ext: JSONObject? = null
    var scheme: String = ""
    var muted: Boolean = false

    override fun toJson(): JSONObject = JSONObject().apply {
        put("botId", botId)
        put("characterId", characterId)
        put("avatar", avatar)
        put("title", title)
        put("lastContent", lastContent)
        put("updateTime", updateTime)
        put("createTime", createTime)
        put("modifyTime", modifyTime)
        // With a null ext, org.json's put removes the key, so the output has no ext entry.
        put("ext", ext)
        put("scheme", scheme)
    }

    /**
     * optLong turns missing keys into 0, so a row without botId, characterId, updateTime or
     * modifyTime fails. createTime and avatar are not checked.
     */
    override fun isValid(): Boolean = botId > 0
            && characterId > 0
            && !title.isBlank() && !lastContent.isBlank()
            && updateTime > 0 && modifyTime > 0
            && !scheme.isBlank()

    override fun fromJson(jsonObject: JSONObject): ListItem = apply {
        botId = jsonObject.optLong("botId")
        characterId = jsonObject.optLong("characterId")
        avatar = jsonObject.optString("avatar")
        title = jsonObject.optString("title")
        lastContent = jsonObject.optString("lastContent")
        updateTime = jsonObject.optLong("updateTime")
        createTime = jsonObject.optLong("createTime")
        modifyTime = jsonObject.optLong("modifyTime")
        ext = jsonObject.optJSONObject("ext")
        scheme = jsonObject.optString("scheme")
    }

    override fun equals(other: Any?): Boolean {
        // Anything that is not a ChatSession, null included, is unequal.
        val item = other as? ChatSession ?: return false
        return botId == item.botId
    }

    override fun hashCode(): Int = botId.hashCode()

}
