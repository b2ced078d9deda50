/*
 * Converts between maps and JSON, and shortens counts into a rounded figure plus a unit string
 * from app resources; bad input gives empty or unchanged text.
 */
package app.format

import com.wantalk.dralatec.R

import org.json.JSONObject
import runtime.AppRuntime

fun mapToJsonString(map: Map<*, *>): String {
    return try {
        val json = JSONObject()
        // A non-String key throws ClassCastException, and the catch then returns "" instead of a
        // partial object.
        map.forEach { (k, v) ->
            json.put(k as String, v)
        }
        json.toString()
    } catch (e: Exception) {
        ""
    }
}

fun formatCount(count: Long): String {
    val value = count

    // Each band adds 0.5 before truncating, so it rounds half up: 15000 gives 1.5 + 0.5 = 2
    // followed by the first suffix. Zero and negative counts give "".
    return when {
        value <= 0 -> ""
        value < 10000 -> value.toString()
        value < 9995000 -> {  // < 999.5w
            // R.string.count_unit_wan
            val suffix = AppRuntime.getAppContext().resources.getString(2131559299)
            ((value / 10000f + 0.5f).toInt()).toString() + suffix
        }
        value < 95000000 -> {  // < 9500w
            // R.string.count_unit_ten_million
            val suffix = AppRuntime.getAppContext().resources.getString(2131559298)
            ((value / 10000000f + 0.5f).toInt()).toString() + suffix
        }
        value < 9950000000 -> {  // < 99.5亿
            // R.string.count_unit_yi
            val suffix = AppRuntime.getAppContext().resources.getString(2131559300)
            ((value / 100000000f + 0.5f).toInt()).toString() + suffix
        }
        else -> {
            // ≥ 99.5亿
            AppRuntime.getAppContext().resources.getString(2131559297)
        }
    }
}

fun HashMap<String, String>.putJsonEntries(jsonObject: JSONObject) {
    val keys = jsonObject.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        // An existing key with the same name is overwritten, and optString turns non-string values
        // into text.
        this[key] = jsonObject.optString(key, "")
    }
}

fun formatNumericString(string: String): String {
    if (string.isBlank()) return string
    // Text that is not a whole number comes back unchanged, while "0" or a negative number becomes
    // "".
    return runCatching { string.toLong() }.getOrNull()?.let { formatCount(it) } ?: string
}
