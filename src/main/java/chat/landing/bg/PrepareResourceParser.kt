/*
 * Reads JSON text into an IxvaTraBgPrepareResource, taking each element of the "urls" array as a
 * string in order; a missing array gives an empty list, and malformed JSON returns null.
 */
package chat.landing.bg

import org.json.JSONObject

class PrepareResourceParser {
    fun parse(
        json: String
    ): IxvaTraBgPrepareResource? = runCatching {
        val obj: JSONObject = JSONObject(json)
        val uris: MutableList<String> = mutableListOf()
        val arr = obj.optJSONArray("urls")
        if (arr != null) {
            val len: Int = arr.length()
            for (i in 0 until len) {
                uris.add(arr.optString(i))
            }
        }
        IxvaTraBgPrepareResource(
            type = obj.optInt("type"),
            uris = uris
        )
    }.getOrNull()
}
