package app.model

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.buildJsonObject
import app.json.optObject
import app.json.optString

/** 用户基本信息。 */
class UserInfo : JsonModel() {
    var avatar: String = ""
    var avatarMid: String = ""
    var avatarBig: String = ""
    var avatarRaw: String = ""
    var displayName: String = ""
    var status: StatusInfo? = null

    val isBanned: Boolean
        get() = status?.id == -2

    override fun fromJson(jsonObject: JsonElement) {
        val jo = jsonObject as? JsonObject ?: return
        avatar = jo.optString("avatar")
        avatarMid = jo.optString("avatar_mid")
        avatarBig = jo.optString("avatar_big")
        avatarRaw = jo.optString("avatar_raw")
        displayName = jo.optString("displayname").ifEmpty { jo.optString("displayName") }
        // 没有 status 时保留原值
        jo.optObject("status")?.let { status = StatusInfo().apply { fromJson(it) } }
    }

    override fun toMap(): MutableMap<String, Any?> = buildJsonObject {
        put("avatar", avatar)
        put("avatar_mid", avatarMid)
        put("avatar_big", avatarBig)
        put("avatar_raw", avatarRaw)
        put("displayName", displayName)
        put("status", status)
    }
}
