package app.list.model

import org.json.JSONObject

/**
 * A list entry that reads itself from and writes itself to JSON.
 *
 * Models name their read step parse, parseJson or fromJson; each overrides one of them, and the
 * defaults hand every name on to the one that is overridden.
 */
interface ItemModel {

    fun toJson(): JSONObject

    fun isValid(): Boolean = true

    fun parse(jsonObject: JSONObject): ItemModel = parseJson(jsonObject)

    fun parseJson(jsonObject: JSONObject): ItemModel = fromJson(jsonObject)

    fun fromJson(jsonObject: JSONObject): ItemModel = parse(jsonObject)
}
