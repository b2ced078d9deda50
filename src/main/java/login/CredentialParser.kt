/*
 * Turns JSON text into a ChannelUser; null, empty or malformed input gives null.
 */
package login

import org.json.JSONObject

open class CredentialParser {
    fun fromJson(jsonStr: String?): ChannelUser? {
        if (jsonStr.isNullOrEmpty()) return null
        return runCatching {
            val obj = JSONObject(jsonStr)
            // optString turns a missing key into an empty string, never null.
            ChannelUser(obj.optString("channelId"), obj.optString("userId"))
        }.getOrNull()
    }
}
