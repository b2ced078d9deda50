/*
 * Sends a my_page click event for one named item, tagged with the logger's current session id in
 * its extra JSON.
 */
package app.chat3

import app.stats.UbcEventLogger
import org.json.JSONObject

internal object MyPageStats {
    fun trackItemClick(itemName: String) {
        val json = JSONObject().apply {
            put("session_id", UbcEventLogger.getSessionId())
            put("item_name", itemName)
        }
        UbcEventLogger.sendClickEvent(
            page = "my_page",
            value = "item",
            ext = json
        )
    }
}
