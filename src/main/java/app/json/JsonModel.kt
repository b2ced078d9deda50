package app.json

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * A model read from a Gson tree and written back as a map.
 *
 * Models name their read step parseJson, fromJson or readFrom; each overrides one of them, and
 * the defaults hand every name on to the one that is overridden.
 */
abstract class JsonModel {

    open fun parseJson(jsonObject: JsonElement): Unit = fromJson(jsonObject)

    open fun fromJson(jsonObject: JsonElement): Unit = readFrom(jsonObject)

    open fun readFrom(jsonObject: JsonElement): Unit = parseJson(jsonObject)

    abstract fun toMap(): Map<String, Any?>

    fun toJson(): JsonObject = JsonUtils.toJson(toMap()) as JsonObject

    override fun toString(): String = toJson().toString()
}
