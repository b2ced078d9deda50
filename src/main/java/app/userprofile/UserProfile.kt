/*
 * Describes a user's avatar, nickname and title plus optional nested Status and Medal models, and
 * hands each nested JSON object to that model's own fromJson. toMap puts the nested model
 * instances, or null, under their keys rather than flattening their fields.
 */
package app.userprofile

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.JsonUtils

class UserProfile : JsonModel() {

    var avatar: String = ""
    var nickName: String = ""
    var status: Status? = null
    var title: String? = null
    var medal: Medal? = null

    override fun fromJson(jsonObject: JsonElement) {
        val data = (jsonObject as? JsonObject) ?: return
        avatar = JsonUtils.getString(data, "avatar")
        nickName = JsonUtils.getString(data, "nickName")

        // Nested models are only replaced when the object is present
        JsonUtils.getObject(data, "status")?.let {
            // A new Status is built each time instead of reusing the old instance, so none of its
            // previous values carry over.
            status = Status().apply { fromJson(it) }
        }
        title = JsonUtils.getString(data, "")
        JsonUtils.getObject(data, "medal")?.let {
            medal = Medal().apply { fromJson(it) }
        }
    }

    override fun toMap(): Map<String, Any?> = JsonUtils.buildJsonObject {
        put("avatar", avatar)
        put("nickName", nickName)
        put("status", status)
        put("", title)
        put("medal", medal)
    }
}
