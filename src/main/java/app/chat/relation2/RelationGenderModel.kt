/*
 * Holds a numeric id and a name read from one JSON object. Instances are created through parse and
 * compare equal only when both fields match.
 */
package app.chat.relation2

import org.json.JSONObject

class RelationGenderModel constructor(
    val id: Int,
    val name: String,
) {
    companion object{
        // Returns null when the object cannot be read.
        fun parse(jsonObj: JSONObject):RelationGenderModel?{
            try {
                // A missing or non-numeric "id" gives 0 and a missing "name" gives the default
                // string, so a JSON object without these keys still yields a model.
                val id = jsonObj.optInt("id")
                val name = jsonObj.optString("name")
                return RelationGenderModel(id, name)
            }catch (e:Throwable){}
            return null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RelationGenderModel) return false
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines both fields that equals checks, so equal models share a hash.
        return id.hashCode() * 31 + name.hashCode()
    }

    override fun toString(): String {
        return "IxvaTraRelationGenderModel(id=$id, name=$name)"
    }

}
