/*
 * Describes one theater entry as string fields plus an integer type, each mapped to a JSON key of
 * the same name. isValid requires id, name, scheme, pic and author to be non-empty, and the
 * character name as well unless the type is 1. getTheaterTypeName turns the type into a display
 * label.
 */
package app.search5

import app.list.model.ItemModel
import org.json.JSONObject

class TheaterInfo : ItemModel {
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("id", id)
            put("theaterId", theaterId)
            put("authorUk", authorUk)
            put("name", name)
            put("scheme", scheme)
            put("pic", pic)
            put("useNum", useNum)
            put("author", author)
            put("characterName", characterName)
            put("theaterType", theaterType)
        }
    }

    override fun isValid(): Boolean {
        // For example, a type-0 entry with every field set except characterName fails, while the
        // same entry with type 1 passes.
        var isValid = id.isNotEmpty() && name.isNotEmpty() && scheme.isNotEmpty() && pic.isNotEmpty()
                && author.isNotEmpty()
        // Only type 1 ("multiple") may have an empty character name
        if (theaterType != 1) {
            isValid = isValid && characterName.isNotEmpty()
        }
        return isValid

    }

    override fun parseJson(jsonObject: JSONObject): ItemModel {
        id = jsonObject.optString("id")
        theaterId = jsonObject.optString("theaterId")
        authorUk = jsonObject.optString("authorUk")
        name = jsonObject.optString("name")
        scheme = jsonObject.optString("scheme")
        pic = jsonObject.optString("pic")
        useNum = jsonObject.optString("useNum")
        author = jsonObject.optString("author")
        characterName = jsonObject.optString("characterName")
        // An absent theaterType becomes 0, which getTheaterTypeName labels "single".
        theaterType = jsonObject.optInt("theaterType")
        return this
    }

    var id = ""
    var theaterId = ""
    var authorUk = ""
    var name = ""
    var scheme = ""
    var pic = ""
    var useNum = ""
    var author = ""
    var characterName = ""
    var theaterType: Int = 0
    fun getTheaterTypeName(): String {
        // Any type other than 0 or 1 yields an empty label.
        return when (theaterType) {
            0 -> {
                "single"
            }
            1 -> {
                "multiple"
            }
            else -> {
                ""
            }
        }

    }


}
