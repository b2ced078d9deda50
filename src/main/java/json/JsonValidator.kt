package json

import com.google.gson.JsonElement

/** Checks on parsed JSON values. */
object JsonValidator {
    /** True for no value, JSON null, an empty object or array, and an empty string. */
    @JvmStatic
    fun isEmpty(element: JsonElement?): Boolean = when {
        element == null || element.isJsonNull -> true
        element.isJsonObject -> element.asJsonObject.size() == 0
        element.isJsonArray -> element.asJsonArray.size() == 0
        else -> element.asJsonPrimitive.isString && element.asString.isEmpty()
    }
}
