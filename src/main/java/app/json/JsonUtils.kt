package app.json

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

/**
 * Parses response bodies into Gson trees and writes models, maps and lists back as JSON.
 */
object JsonUtils {

    /** Null when the text is null, not JSON, or not a JSON object. */
    @JvmStatic
    fun parseObject(body: Any?): JsonObject? {
        val text = body?.toString()
        if (text.isNullOrEmpty()) return null
        return try {
            JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: RuntimeException) {
            null
        }
    }

    @JvmStatic
    fun parseJson(body: Any?): JsonObject? = parseObject(body)

    @JvmStatic
    fun toJsonObject(body: Any?): JsonObject? = parseObject(body)

    /** Collects fields written as `"key" eq value`, put or putNotNull. */
    @JvmStatic
    fun buildJsonObject(block: JsonObjectBuilder.() -> Unit): MutableMap<String, Any?> =
        JsonObjectBuilder().apply(block)

    @JvmStatic
    fun buildJsonMap(block: JsonObjectBuilder.(JsonObjectBuilder) -> Unit): MutableMap<String, Any?> =
        JsonObjectBuilder().apply { block(this) }

    /** Any JSON value; null when the text is null or not JSON. */
    @JvmStatic
    fun parse(text: String?): JsonElement? {
        if (text.isNullOrEmpty()) return null
        return try {
            JsonParser.parseString(text)
        } catch (e: RuntimeException) {
            null
        }
    }

    /** The int under key; the default (0) when the object is null or has no number there. */
    @JvmStatic
    @JvmOverloads
    fun getInt(json: JsonObject?, key: String, defaultValue: Int = 0): Int = json.optInt(key, defaultValue)

    @JvmStatic
    @JvmOverloads
    fun optInt(json: JsonObject?, key: String, defaultValue: Int = 0): Int = json.optInt(key, defaultValue)

    @JvmStatic
    @JvmOverloads
    fun getLong(json: JsonObject?, key: String, defaultValue: Long = 0L): Long = json.optLong(key, defaultValue)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(json: JsonObject?, key: String, defaultValue: Boolean = false): Boolean =
        json.optBoolean(key, defaultValue)

    /** The key's value when it is a JSON primitive, else null. */
    @JvmStatic
    fun getPrimitive(json: JsonObject?, key: String): JsonPrimitive? = json?.get(key) as? JsonPrimitive

    @JvmStatic
    @JvmOverloads
    fun getString(json: JsonObject?, key: String, defaultValue: String = ""): String =
        json.optString(key, defaultValue)

    @JvmStatic
    fun optString(json: JsonObject?, key: String): String = json.optString(key)

    @JvmStatic
    fun getObject(json: JsonObject?, key: String): JsonObject? = json.optObject(key)

    @JvmStatic
    fun getJsonObject(json: JsonObject?, key: String): JsonObject? = json.optObject(key)

    @JvmStatic
    fun optObject(json: JsonObject?, key: String): JsonObject? = json.optObject(key)

    @JvmStatic
    fun optJsonObject(json: JsonObject?, key: String): JsonObject? = json.optObject(key)

    @JvmStatic
    fun optArray(json: JsonObject?, key: String): JsonArray? = json.optArray(key)

    /** The members of the object under key; null when there is none. */
    @JvmStatic
    fun getEntries(json: JsonObject?, key: String): Set<Map.Entry<String, JsonElement>>? =
        json.optObject(key)?.entrySet()

    /** Reads each object in the array element into a new model from factory. */
    @JvmStatic
    fun <T : JsonModel> getList(element: Any?, factory: () -> T): MutableList<T> =
        (element as? JsonElement)?.takeIf { it.isJsonArray }?.asJsonArray?.parseList(factory) ?: ArrayList()

    /** Reads each object in the array under key into a new model from factory. */
    @JvmStatic
    fun <T : JsonModel> getList(json: JsonObject?, key: String, factory: () -> T): MutableList<T> =
        json.optArray(key)?.parseList(factory) ?: ArrayList()

    /**
     * Builds a Gson tree from models (through toMap), maps, collections, arrays, numbers,
     * booleans and strings; anything else is written as its toString.
     */
    @JvmStatic
    fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull.INSTANCE
        is JsonElement -> value
        is JsonModel -> toJson(value.toMap())
        is Map<*, *> -> JsonObject().apply {
            value.forEach { (k, v) -> add(k.toString(), toJson(v)) }
        }
        is Iterable<*> -> JsonArray().apply { value.forEach { add(toJson(it)) } }
        is Array<*> -> JsonArray().apply { value.forEach { add(toJson(it)) } }
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Char -> JsonPrimitive(value)
        else -> JsonPrimitive(value.toString())
    }

    @JvmStatic
    fun toJsonString(value: Any?): String = toJson(value).toString()
}
