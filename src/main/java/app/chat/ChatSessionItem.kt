/*
 * Describes one chat session row and converts it to and from a flat JSON object. The three color
 * fields travel together as a nested JSON object stored as a string under color. toJson
 * stringifies that object and fromJson parses it back. isValid gates an item on six required
 * string fields.
 */
package app.chat

import app.list.model.ItemModel
import org.json.JSONObject

class ChatSessionItem : ItemModel {
    var id = ""

    var name = ""

    var avatar = ""

    var bg = ""

    var status = 0

    var content = ""

    var unreadContent = ""

    var unreadTotal = 0

    var sendTime = 0L

    var scheme = ""

    /**
     * Neither toJson nor fromJson touches pinned, so it lives only in memory.
     */
    var pinned = false

    var colorTag = ""
    var colorText = ""
    var colorBg = ""

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("id", id)
            put("name", name)
            put("avatar", avatar)
            put("bg", bg)
            put("status", status)
            put("content", content)
            put("unreadContent", unreadContent)
            put("unreadTotal", unreadTotal)
            put("sendTime", sendTime)
            put("scheme", scheme)
            put("color", JSONObject().apply {
                put("tag", colorTag)
                put("text", colorText)
                put("bg", colorBg)
            }.toString())
        }
    }

    override fun isValid(): Boolean {
        // status, the unread fields, sendTime, pinned and the colors are not checked, and any one
        // of these six strings being empty rejects the item.
        return id.isNotEmpty() && name.isNotEmpty() && avatar.isNotEmpty() &&
                bg.isNotEmpty() && content.isNotEmpty() && scheme.isNotEmpty()
    }

    override fun fromJson(jsonObject: JSONObject): ItemModel {
        id = jsonObject.optString("id")
        name = jsonObject.optString("name")
        avatar = jsonObject.optString("avatar")
        bg = jsonObject.optString("bg")
        status = jsonObject.optInt("status")
        content = jsonObject.optString("content")
        unreadContent = jsonObject.optString("unreadContent")
        unreadTotal = jsonObject.optInt("unreadTotal")
        sendTime = jsonObject.optLong("sendTime")
        scheme = jsonObject.optString("scheme")
        val colorString = jsonObject.optString("color")
        // A missing or malformed color string makes the JSONObject constructor throw, and the
        // empty catch leaves the three color fields at their previous values.
        try {
            val json = JSONObject(colorString)
            colorTag = json.optString("tag")
            colorText = json.optString("text")
            colorBg = json.optString("bg")
        } catch (e: Exception) {}
        return this
    }
}
