/*
 * Helpers that turn maps into JSON text, copy JSON fields into a string map and shorten large
 * counts with localized unit suffixes. formatNumericString parses text and hands it to
 * formatCount.
 */
package text.format

import com.wantalk.dralatec.R

import org.json.JSONObject
import appcontext.AppContextHolder
import java.util.HashMap

/**
 * If any put throws, the result is an empty string.
 */
fun mapToJsonString(map: Map<String, Any?>): String {
    try {
        val jsonData = JSONObject()
        for ((key, value) in map) {
            jsonData.put(key, value)
        }
        return jsonData.toString()
    } catch (e: Exception) {
        return ""
    }

}

/**
 * Zero and negative counts give an empty string, and counts below 10000 keep their digits. Higher
 * tiers divide, add 0.5 and truncate, so 15000 gives 1.5+0.5=2 followed by the count_unit_wan
 * text.
 */
fun Long.formatCount(): String {
    var countStr = ""
    if (this <= 0) {
        return ""
    }
    if (this < 10000) {
        countStr = this.toString()
    } else {
        val value = this.toDouble()
        if (value < 9995000) {
            countStr = ((this.toFloat() / 10000 + 0.5f).toInt()).toString() + AppContextHolder.getAppContext().resources.getString(R.string.count_unit_wan)
        } else if (value < 95000000) {
            countStr = ((this.toFloat() / 10000000 + 0.5f).toInt()).toString() + AppContextHolder.getAppContext().resources.getString(R.string.count_unit_ten_million)
        } else if (value < 9950000000) {
            countStr = ((this.toFloat() / 100000000 + 0.5f).toInt()).toString() + AppContextHolder.getAppContext().resources.getString(R.string.count_unit_yi)
        } else {
            countStr = AppContextHolder.getAppContext().resources.getString(R.string.count_unit_ten_billion_most)
        }
    }
    return countStr
}

/**
 * Existing entries with the same key are overwritten.
 */
fun HashMap<String, String>.copyJsonToMap(jsonObject: JSONObject) {
    val iterator = jsonObject.keys()
    while (iterator.hasNext()) {
        val key = iterator.next()
        this[key] = jsonObject.optString(key, "")
    }
}

fun formatNumericString(string: String): String {
    if (string.isBlank()) {
        return string
    }

    // Text that is not a valid Long is returned unchanged. "0" does parse, so it yields an empty
    // string.
    val longValue: Long? = try {
        string.toLong()
    } catch (e: Throwable) {
        null
    }
    return longValue?.let {
        it.formatCount()
    } ?: string
}
