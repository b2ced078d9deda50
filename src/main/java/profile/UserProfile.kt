/*
 * Assembles a user's avatar, nickname, status, uk, member status and medal from one JSON object.
 * The nested "status" and "medal" objects are handed to StatusInfo and Medal, and toJson writes
 * the same keys back.
 */
package profile

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.buildJsonObject
import app.json.optInt
import app.json.optJsonObject
import app.json.optString

/**
 * 用户基本信息
 */
class UserProfile : JsonModel() {
    /** 用户头像 */
    var avatar: String = ""

    /** 用户昵称 */
    var nickName: String = ""

    /** 状态信息 */
    var status: StatusInfo? = null

    /** 用户 uk */
    var userKey: String? = null

    /** 会员状态 */
    var memberStatus: Int = 0

    /** 勋章信息 */
    var medal: Medal? = null

    override fun fromJson(jsonObject: JsonElement) {
        val json = jsonObject as? JsonObject ?: return
        
        avatar = json.optString("avatar")
        nickName = json.optString("nickName")
        memberStatus = json.optInt("memberStatus")
        
        // status and medal are replaced only when their keys yield objects; otherwise they keep
        // earlier values, which are null on a new instance.
        json.optJsonObject("status")?.let { statusJson ->
            status = StatusInfo().apply { fromJson(statusJson) }
        }
        
        // The JSON key is "uk" while the property is userKey, and toJson writes it back under "uk"
        // as well.
        userKey = json.optString("uk")
        
        json.optJsonObject("medal")?.let { medalJson ->
            medal = Medal().apply { fromJson(medalJson) }
        }
    }

    override fun toJson(): Map<String, Any?> {
        return buildJsonObject {
            put("avatar", avatar)
            put("nickName", nickName)
            put("status", status)
            put("uk", userKey)
            put("memberStatus", memberStatus)
            put("medal", medal)
        }
    }
}
