/*
 * Builds and sends search-screen analytics events. reportClick and reportShow assemble a JSON
 * payload with top-level page, value and type plus an ext object, then pass it to UBCManager under
 * event ids 6786 (click) and 6785 (show). Every other function is a thin wrapper that fixes these
 * fields and may build an extras object, usually keyed by query_content. Payload assembly runs
 * inside SafeRunner.runSafely, seeded with a new JSONObject.
 */
package app.searchreport

import app.stats.UbcEventLogger
import app.util4.SafeRunner
import com.baidu.ubc.UBCManager
import org.json.JSONObject
import ui.ServiceLocator

/**
 * Extras are copied onto the base params from UbcEventLogger.buildBaseParams, so an extras key
 * with the same name overwrites the base value. For example, extras {"query_content":"abc"} gives
 * ext = base params plus query_content "abc". With null extras, ext holds only the base params.
 */
fun reportClick(page: String, value: String, type: String, extras: JSONObject?) {
    val json = SafeRunner.runSafely(JSONObject()) {
        put("page", page)
        put("value", value)
        put("type", type)
        val ext = UbcEventLogger.buildBaseParams()
        if (extras != null) {
            val keys = extras.keys()
            // The safe call plus the == true comparison ends the loop when the iterator is null,
            // not only when it is exhausted.
            while (keys?.hasNext() == true) {
                val k = keys.next()
                ext.put(k, extras.opt(k))
            }
        }
        put("ext", ext)
    }
    // The cast is non-nullable, so a missing or differently typed service throws here rather than
    // skipping the event.
    val mgr = ServiceLocator.getService(UBCManager.SERVICE_REFERENCE) as UBCManager
    mgr.onEvent("6786", json.toString())
}

/**
 * This mirrors reportClick except for the event id, and its extras parameter defaults to null.
 */
fun reportShow(page: String, value: String, type: String, extras: JSONObject? = null) {
    val json = SafeRunner.runSafely(JSONObject()) {
        put("page", page)
        put("value", value)
        put("type", type)
        val ext = UbcEventLogger.buildBaseParams()
        if (extras != null) {
            val keys = extras.keys()
            while (keys?.hasNext() == true) {
                val k = keys.next()
                ext.put(k, extras.opt(k))
            }
        }
        put("ext", ext)
    }
    val mgr = ServiceLocator.getService(UBCManager.SERVICE_REFERENCE) as UBCManager
    mgr.onEvent("6785", json.toString())
}

fun reportSearchClick(page: String, extras: JSONObject? = null) {
    reportClick("search", page, "click", extras)
}

/**
 * Both page and value are "search", with type "display", which is distinct from the "show" type
 * that reportSearchShow sends.
 */
fun reportSearchDisplay() {
    reportShow("search", "search", "display", null)
}

fun reportSearchShow(page: String, extras: JSONObject? = null) {
    reportShow("search", page, "show", extras)
}

fun reportHistoryQuery(content: String) {
    val ext = JSONObject()
    ext.put("query_content", content)
    reportSearchClick("history", ext)
}

fun reportHistoryDelete() {
    reportSearchClick("history_delete", null)
}

fun reportHistoryOneDelete() {
    reportSearchClick("history_onedelete", null)
}

/**
 * This reports under page "search_result", while reportSearchQuery sends the same ext under page
 * "search".
 */
fun reportSearchBoxQuery(query: String) {
    val ext = JSONObject()
    ext.put("query_content", query)
    reportSearchResultClick("searchbox", ext)
}

fun reportSearchBoxShow() {
    reportSearchShow("searchbox")
}

fun reportSearchQuery(query: String) {
    val ext = JSONObject()
    ext.put("query_content", query)
    reportSearchClick("searchbox", ext)
}

fun reportSearchResultClick(page: String, extras: JSONObject?) {
    reportClick("search_result", page, "click", extras)
}

/**
 * The "type" argument goes inside ext and is separate from the top-level "click" type.
 */
fun reportSearchItemClick(type: String, id: String, tabId: String, query: String, theaterType: String = "") {
    val ext = JSONObject()
    ext.put("type", type)
    ext.put("id", id)
    ext.put("tabId", tabId)
    ext.put("query_content", query)
    // The default empty string omits theater_type from ext entirely.
    if (theaterType.isNotEmpty()) ext.put("theater_type", theaterType)
    reportSearchResultClick("item", ext)
}

fun reportSearchItemShow(type: String, id: String, tabId: String, query: String, theaterType: String = "") {
    val ext = JSONObject()
    ext.put("type", type)
    ext.put("id", id)
    ext.put("tabId", tabId)
    ext.put("query_content", query)
    if (theaterType.isNotEmpty()) ext.put("theater_type", theaterType)
    reportSearchResultShow("item", ext)
}

fun reportMoreItemClick(type: String, query: String) {
    val ext = JSONObject()
    ext.put("type", type)
    ext.put("query_content", query)
    reportSearchResultClick("more_item", ext)
}

fun reportSearchResultShow(page: String, extras: JSONObject?) {
    reportShow("search_result", page, "show", extras)
}

fun reportTabClick(tabId: String, query: String) {
    val ext = JSONObject()
    ext.put("tabId", tabId)
    ext.put("query_content", query)
    reportSearchResultClick("tab", ext)
}

fun reportHistoryEmpty() {
    reportSearchClick("history_empty", null)
}

fun reportHistoryShow() {
    reportSearchShow("history")
}
