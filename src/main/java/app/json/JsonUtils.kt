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
    fun parseObject(text: String?): JsonObject? {
        if (text.isNullOrEmpty()) return null
        return try {
            JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: RuntimeException) {
            null
        }
    }

    @JvmStatic
    fun parseJson(text: String?): JsonObject? = parseObject(text)

    @JvmStatic
    fun toJsonObject(text: String?): JsonObject? = parseObject(text)

    /** Null when the object is null or has no number under key. */
    @JvmStatic
    fun getInt(json: JsonObject?, key: String): Int? {
        val element = json?.get(key) ?: return null
        return try {
            if (element.isJsonNull) null else element.asInt
        } catch (e: RuntimeException) {
            null
        }
    }

    @JvmStatic
    fun getInt(json: JsonObject?, key: String, defaultValue: Int): Int = getInt(json, key) ?: defaultValue

    @JvmStatic
    fun optInt(json: JsonObject?, key: String, defaultValue: Int = 0): Int = getInt(json, key) ?: defaultValue

    @JvmStatic
    fun optString(json: JsonObject?, key: String): String = json?.optString(key) ?: ""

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
