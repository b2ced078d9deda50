/*
 * Holds an account's authorization and ban state read from a JSON object, with a tips map, a
 * complaint status, a watermark string and a popReminder flag. toMap writes the same six keys back
 * out.
 */
package app.share.auth

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.JsonUtils

class AuthInfo : JsonModel() {

    var hasAuth = 0

    var ban = 0

    var tips: Map<String, String>? = null

    var complaintStatus = 0

    var watermark: String? = null

    var popReminder = false


    /**
     * Input that is not a JsonObject leaves every field as it was; tips is replaced only when
     * getEntries returns entries, each value stored as its string form, or as an empty string when
     * null.
     */
    override fun parseJson(jsonObject: JsonElement) {
        (jsonObject as? JsonObject)?.let {
            hasAuth = JsonUtils.getInt(it, "hasAuth")
            ban = JsonUtils.getInt(it, "ban")
            JsonUtils.getEntries(it, "tips")?.let { entries ->
                tips = entries.associateTo(mutableMapOf()) { entry ->
                    entry.key to (entry.value?.toString().orEmpty())
                }
            }
            complaintStatus = JsonUtils.getInt(it, "complaintStatus")
            watermark = JsonUtils.getString(it, "watermark")
            popReminder = JsonUtils.getBoolean(it, "popReminder")
        }
    }

    override fun toMap(): MutableMap<String, Any?> {
        return JsonUtils.buildJsonObject {
            "hasAuth" eq hasAuth
            "ban" eq ban
            "tips" eq tips
            "complaintStatus" eq complaintStatus
            "watermark" eq watermark
            "popReminder" eq popReminder
        }
    }
}
