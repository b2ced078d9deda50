/*
 * Reports edit-page cancel, save and click events to the UBC manager under one event ID as JSON
 * strings. Each payload holds from, type, page and source, and save may add an ext object. All
 * three functions share one manager, resolved lazily on first use. Any failure is swallowed and
 * printed only in debug builds.
 */
package app.stats3

import android.text.TextUtils
import com.baidu.searchbox.config.AppConfig
import com.baidu.ubc.UBCManager
import org.json.JSONObject

/**
 * The provider object is itself the initializer. If it throws, lazy tries again on the next read.
 */
private val ubcManagerLazy = lazy(UbcManagerProvider)

fun logCancelEvent(page: String, source: String) {
    try {
        val value = JSONObject()
        value.put("from", "editpage")
        value.put("type", "cancel")
        value.put("page", page)
        value.put("source", source)
        ubcManager?.onEvent("388", value.toString())
    } catch (e: Exception) {
        if (AppConfig.isDebug()) {
            e.printStackTrace()
        }
    }
}

val ubcManager: UBCManager? get() = ubcManagerLazy.value

fun logSaveEvent(page: String, source: String, switch: String?) {
    try {
        val value = JSONObject()
        value.put("from", "editpage")
        value.put("type", "save")
        value.put("page", page)
        value.put("source", source)
        // isEmpty is true for null and "", so ext is left out. A switch of "on" adds
        // {"switch":"on"} under ext.
        if (!TextUtils.isEmpty(switch)) {
            val ext = JSONObject()
            ext.put("switch", switch)
            value.put("ext", ext)
        }

        ubcManager?.onEvent("388", value.toString())
    } catch (e: Exception) {
        if (AppConfig.isDebug()) {
            e.printStackTrace()
        }
    }
}

fun logClickEvent(page: String, source: String) {
    try {
        val value = JSONObject()
        value.put("from", "editpage")
        value.put("type", "click")
        value.put("page", page)
        value.put("source", source)
        ubcManager?.onEvent("388", value.toString())
    } catch (e: Exception) {
        if (AppConfig.isDebug()) {
            e.printStackTrace()
        }
    }
}
