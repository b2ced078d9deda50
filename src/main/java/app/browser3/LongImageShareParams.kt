/*
 * Marks a share JSON payload as a long-image share by putting share_type, replacing any earlier
 * value.
 */
package app.browser3

import org.json.JSONObject

object LongImageShareParams : (JSONObject) -> Unit {
    override fun invoke(data: JSONObject) {
        addLongImageType(data)
    }

    fun addLongImageType(data: JSONObject) {
        data.put("share_type", "long_image")
    }
}
