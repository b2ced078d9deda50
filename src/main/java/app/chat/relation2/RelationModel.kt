/*
 * Turns a JSON message string into a model with the "params" object, the "data" object's "item"
 * string and an optional list of gender entries. parse returns null unless both "params" and
 * "data" are JSON objects, and also when any exception is thrown while reading. parseGenders
 * converts the array element by element through RelationGenderModel.parse. equals and hashCode
 * cover all three fields.
 */
package app.chat.relation2

import org.json.JSONArray
import org.json.JSONObject

class RelationModel constructor(
    val params: JSONObject,
    val item: String,
    val genders: List<RelationGenderModel>?,
) {
    companion object {
        fun parse(msg: String): RelationModel? {
            try {
                val jsonObj = JSONObject(msg)
                // Checked before "data", so a message without "params" returns null right away.
                val params = jsonObj.optJSONObject("params") ?: return null
                val data = jsonObj.optJSONObject("data")
                if (data != null) {
                    val item = data.optString("item")

                    // An absent or empty "gender" array gives null, while a non-empty array with
                    // no usable entries gives an empty list: [] becomes null, but [1, 2] becomes
                    // an empty list.
                    val genders = parseGenders(data.optJSONArray("gender"))
                    return RelationModel(params = params, item = item, genders = genders)
                }
            } catch (e: Throwable) {}
            return null
        }

        fun parseGenders(array: JSONArray?): List<RelationGenderModel>? {
            if (array != null && array.length() > 0) {
                val list = mutableListOf<RelationGenderModel>()
                for (i in 0 until array.length()) {
                    // Elements that are not objects are skipped, so the list can be shorter than
                    // the array.
                    val obj = array.optJSONObject(i) ?: continue
                    val model = RelationGenderModel.parse(obj)
                    if (model != null) {
                        list.add(model)
                    }
                }
                return list
            }
            return null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RelationModel) return false
        if (params != other.params) return false
        if (item != other.item) return false
        if (genders != other.genders) return false
        return true
    }

    override fun hashCode(): Int {
        // For params hash p, item hash i and gender hash g, the result is (p*31 + i)*31 + g, with
        // g = 0 when genders is null.
        val result = (params.hashCode() * 31 + item.hashCode()) * 31
        return result + (genders?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "IxvaTraRelationModel(params=$params, item=$item, genders=$genders)"
    }

}
