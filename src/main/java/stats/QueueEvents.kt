/*
 * Reports queue-related UI and strategy events to analytics. Each wrapper picks a page name and
 * calls sendEvent. sendEvent builds a JSON payload tagged from "queue" and passes it to
 * AnalyticsManager under a fixed event id.
 */
package stats

import android.text.TextUtils
import org.json.JSONObject
import app.ubc.AnalyticsManager

fun onQuickShow(type: String, value: String) {
    sendEvent("quickshow", type, value, null)
}

fun onTurnShow(type: String, value: String) {
    sendEvent("turnshow", type, value, null)
}

fun onClose(type: String, value: String) {
    sendEvent("close", type, value, null)
}

fun onStart(type: String) {
    sendEvent("start", type, null, null)
}

fun onStrategy(type: String, value: String, source: String?) {
    sendEvent("strategy", type, value, source)
}

fun sendEvent(page: String?, type: String?, value: String?, source: String?) {
    val json = JSONObject()
    try {
        json.put("from", "queue")
        json.put("page", page)
        json.put("type", type)
        // TextUtils.isEmpty treats null as empty, so a null or empty value or source leaves that
        // key out. For example, onStart never sends either key.
        if (!TextUtils.isEmpty(value)) {
            json.put("value", value)
        }
        if (!TextUtils.isEmpty(source)) {
            json.put("source", source)
        }
        AnalyticsManager.getInstance().onEvent("5593", json)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
