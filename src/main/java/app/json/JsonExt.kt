@file:JvmName("JsonExt")

package app.json

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** Null when the text is not a JSON object. */
fun parseJsonObject(text: String?): JsonObject? = JsonUtils.parseObject(text)

/** Collects a model's fields in insertion order, for [JsonModel.toMap]. */
fun <V> buildJsonObject(block: MutableMap<String, V>.() -> Unit): MutableMap<String, V> =
    LinkedHashMap<String, V>().apply(block)

/** Null when the text is not a JSON object. */
fun parseJson(text: String?): JsonObject? = JsonUtils.parseObject(text)

/** Models (through toMap), maps, lists and plain values as a Gson tree. */
fun Any?.toJson(): JsonElement = JsonUtils.toJson(this)

/** The value under key, or null when it is missing or JSON null. */
private fun JsonObject?.value(key: String): JsonElement? = this?.get(key)?.takeUnless { it.isJsonNull }

/** The int under key; the default (0) when missing or not a number. */
fun JsonObject?.getInt(key: String, defaultValue: Int = 0): Int = optInt(key, defaultValue)

fun JsonObject?.getLong(key: String, defaultValue: Long = 0L): Long = optLong(key, defaultValue)

/** The string under key; the default ("") when missing. */
fun JsonObject?.getString(key: String, defaultValue: String = ""): String = optString(key, defaultValue)

fun JsonObject?.getJsonObject(key: String): JsonObject? = optObject(key)

/** Null when the text is not a JSON object. */
fun String.parseObject(): JsonObject? = JsonUtils.parseObject(this)

fun JsonObject?.optBoolean(key: String, defaultValue: Boolean = false): Boolean =
    try {
        value(key)?.asBoolean ?: defaultValue
    } catch (e: RuntimeException) {
        defaultValue
    }

fun JsonObject?.optInt(key: String, defaultValue: Int = 0): Int =
    try {
        value(key)?.asInt ?: defaultValue
    } catch (e: RuntimeException) {
        defaultValue
    }

fun JsonObject?.optIntValue(key: String, defaultValue: Int = 0): Int = optInt(key, defaultValue)

/** Reads each object in the array under key into a new model from factory; empty when there is none. */
fun <T : JsonModel> JsonObject?.optList(key: String, factory: () -> T): MutableList<T> =
    optArray(key)?.parseList(factory) ?: ArrayList()

fun JsonObject?.optLong(key: String, defaultValue: Long = 0L): Long =
    try {
        value(key)?.asLong ?: defaultValue
    } catch (e: RuntimeException) {
        defaultValue
    }

fun JsonObject?.optString(key: String, defaultValue: String = ""): String {
    val element = value(key) ?: return defaultValue
    return if (element.isJsonPrimitive) element.asString else element.toString()
}

fun JsonObject?.optObject(key: String): JsonObject? = value(key)?.takeIf { it.isJsonObject }?.asJsonObject

fun JsonObject?.optJsonObject(key: String): JsonObject? = optObject(key)

/** The object under key as a map in source order: strings, numbers and booleans as themselves, JSON null as null. */
fun JsonObject?.optMap(key: String): Map<String, Any?>? = optObject(key)?.entrySet()?.associate { (k, v) ->
    k to when {
        v == null || v.isJsonNull -> null
        v.isJsonPrimitive -> v.asJsonPrimitive.let { p -> if (p.isString) p.asString else if (p.isBoolean) p.asBoolean else p.asNumber }
        else -> v
    }
}

fun JsonObject?.optArray(key: String): JsonArray? = value(key)?.takeIf { it.isJsonArray }?.asJsonArray

/** Reads every object element of the array into a new model from creator; other elements are skipped. */
fun <T : JsonModel> JsonArray.parseList(creator: () -> T): MutableList<T> {
    val list = ArrayList<T>(size())
    for (element in this) {
        if (element.isJsonObject) {
            list.add(creator().apply { parseJson(element) })
        }
    }
    return list
}
