package model

import org.json.JSONObject

/**
 * An item of a list that the server sends as JSON and that is kept as JSON.
 */
interface ListItem {
    fun toJson(): JSONObject

    fun fromJson(jsonObject: JSONObject): ListItem

    fun isValid(): Boolean
}
