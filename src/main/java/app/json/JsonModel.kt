package app.json

import com.google.gson.JsonElement

/**
 * A model read from a Gson tree and written back as a map.
 *
 * Models name their read step parseJson, fromJson, readFrom, parse or readJson, and their write
 * step toMap, toJson or toJsonMap; each overrides one of each, and the defaults hand every name
 * on to the one that is overridden.
 */
abstract class JsonModel {

    open fun parseJson(jsonObject: JsonElement): Unit = fromJson(jsonObject)

    open fun fromJson(jsonObject: JsonElement): Unit = readFrom(jsonObject)

    open fun readFrom(jsonObject: JsonElement): Unit = parse(jsonObject)

    open fun parse(jsonObject: JsonElement): Unit = readJson(jsonObject)

    open fun readJson(jsonObject: JsonElement): Unit = parseJson(jsonObject)

    open fun toMap(): Map<String, Any?> = toJson()

    open fun toJson(): Map<String, Any?> = toJsonMap()

    open fun toJsonMap(): Map<String, Any?> = toMap()

    override fun toString(): String = JsonUtils.toJsonString(toMap())
}
