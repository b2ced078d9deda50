/*
 * Reads JSON text into an IxvaTraBgChangeResource; animated is true only when "animation" equals
 * 1, and malformed JSON returns null.
 */
package chat.landing.bg

import org.json.JSONObject

class ChangeResourceParser {
    fun parse(json: String): IxvaTraBgChangeResource? = runCatching {
        val obj = JSONObject(json)
        IxvaTraBgChangeResource(
            type = obj.optInt("type"),
            uri = obj.optString("url"),
            animated = obj.optInt("animation") == 1,
            animDurationSeconds = obj.optDouble("duration"),
        )
    }.getOrNull()
}
