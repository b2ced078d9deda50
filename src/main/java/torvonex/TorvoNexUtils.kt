/*
 * Builds SchemeCheckInfo values, either directly with a fixed noAlert flag and no title, or by
 * parsing JSON strings one at a time or as a list.
 */
package torvonex

import android.util.Log
import com.baidu.searchbox.config.AppConfig
import com.baidu.searchbox.schemedispatch.monitor.bean.SchemeCheckInfo
import org.json.JSONException
import org.json.JSONObject

/**
 * 返回一个noAlert为"1"、不携带标题的SchemeCheckInfo
 */
internal fun createAlertSchemeInfo(scheme: String) = SchemeCheckInfo(scheme, "1", null)

/**
 * 返回一个noAlert为"0"、不携带标题的SchemeCheckInfo
 */
internal fun createPlainSchemeInfo(scheme: String) = SchemeCheckInfo(scheme, "0", null)

/**
 * 解析为SchemeCheckInfo
 */
internal fun String.parseTorvoNexInfo(): SchemeCheckInfo? {
    try {
        val jsonSwitch = JSONObject(this)
        val scheme = jsonSwitch.optString("scheme")
        // A missing noAlert defaults to "0", but an explicitly empty one is rejected below. For
        // example, {"scheme":"x"} yields noAlert "0" and an empty title.
        val noAlert = jsonSwitch.optString("noAlert", "0");
        val title = jsonSwitch.optString("title")
        if (!scheme.isNullOrEmpty() && !noAlert.isNullOrEmpty()) {
            return SchemeCheckInfo(scheme, noAlert, title)
        }

    } catch (e: JSONException) {

        // Malformed JSON falls through to return null, and the raw string is logged only in debug
        // builds.
        if (AppConfig.isDebug()) {
            Log.d("SchemeCheckInfo", "$this")
        }
    }
    return null
}

internal fun List<String?>.parseTorvoNexInfoList() =
        arrayListOf<SchemeCheckInfo>().apply {
            this@parseTorvoNexInfoList.forEach {
                // Null entries and strings that fail to parse are skipped, so the list may be
                // shorter than the input but is never null.
                val element = it?.parseTorvoNexInfo()?:return@forEach
                add(element)
            }
        }
