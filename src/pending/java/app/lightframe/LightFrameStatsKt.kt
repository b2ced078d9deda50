/*
 * Builds analytics events for the light frame page: each report function fills an ext object with
 * its own fields and the session id, then logEvent wraps it with source, page, type and value
 * before sendEvent passes it on. Each step runs inside runCatching, so a failure drops the event
 * instead of throwing to the caller.
 */
package app.lightframe

import app.imageprovider.CacheAccessor
import org.json.JSONObject

fun reportDisplay(url: String?, isFail: Boolean) {
    runCatching {
        val ext = JSONObject()
        ext.put("url", url)
        // The fail flag is sent as the string 1 or 0, not as a boolean.
        ext.put("is_fail", if (isFail) "1" else "0")
        addSessionId(ext)
        logEvent(MSG_DISPLAY, "", ext)
    }
}

fun reportLastClick() {
    runCatching {
        val ext = JSONObject()
        ext.put("click_type", "one_click")
        addSessionId(ext)
        logEvent(MSG_CLICK, MSG_CLICK_LAST, ext)
    }
}

fun reportNextClick() {
    runCatching {
        val ext = JSONObject()
        ext.put("click_type", "one_click")
        addSessionId(ext)
        logEvent(MSG_CLICK, MSG_CLICK_NEXT, ext)
    }
}

fun reportCloseClick() {
    runCatching {
        val ext = JSONObject()
        ext.put("click_type", "one_click")
        addSessionId(ext)
        logEvent(MSG_CLICK, MSG_CLICK_CLOSE, ext)
    }
}

fun addSessionId(json: JSONObject) {
    // Kept in its own runCatching so that a failed session id lookup still lets the rest of the
    // event be sent.
    runCatching { json.put("session_id", CacheAccessor.Holder.cache.sessionId) }
}

fun logEvent(type: String, value: String, json: JSONObject) {
    runCatching {
        val jsonObject = JSONObject()
        jsonObject.put("from", "new_app")
        jsonObject.put("page", MSG_PAGE)
        jsonObject.put("type", type)
        jsonObject.put("value", value)
        jsonObject.put("", json)
        sendEvent("", jsonObject)
    }
}

private const val MSG_DISPLAY = "display"
private const val MSG_CLICK = "click"
private const val MSG_CLICK_NEXT = "next"
private const val MSG_CLICK_CLOSE = "light_frame_close"
private const val MSG_CLICK_LAST = "last"
private const val MSG_PAGE = "light_frame"
