/*
 * Models a theater card with ids, display strings, an optional author and an optional list of
 * story characters, and maps it to and from one JSON object whose nested author and characters are
 * handled by AuthorInfo and CharacterInfo. isValid depends on theaterId alone, and getItems turns
 * the card into a single NaResponseInfo keyed by that id. Nested parts appear in JSON only when
 * present, and fromJson keeps their earlier values when those keys are absent.
 */
package app.feed.card

import app.list.model.ItemModel
import org.json.JSONArray
import org.json.JSONObject

class TheaterItem2 : ItemSource {
    var characterId = 0L
    var theaterId = 0L
    var author: AuthorInfo? = null
    var whRatio = 0F
    var theaterType = 0
    var storyCharacters: MutableList<CharacterInfo>? = null
    var characterName = ""
    var name = ""
    var avatar = ""
    var useNum = ""
    var scheme = ""
    var contentType = ""
    var goals = ""

    override fun isValid(): Boolean {
        // A missing or non-numeric theaterId parses to 0 through optLong, so such a card is
        // invalid; for example theaterId 42 passes, while 0 or -1 does not.
        return theaterId > 0
    }

    override fun getItems(): List<NaResponseInfo> {
        // Always returns exactly one entry: the id as its decimal string, so 42 becomes "42",
        // paired with a content type.
        return listOf(
            NaResponseInfo(
                theaterId.toString(),
                // theater type 1 is reported with a fixed content type
                if (theaterType == 1) "multiple" else contentType
            )
        )
    }

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("characterId", characterId)
            put("characterName", characterName)
            put("theaterId", theaterId)
            put("name", name)
            put("avatar", avatar)
            put("useNum", useNum)
            author?.let {
                put("author", it.toJson())
            }
            put("scheme", scheme)
            put("contentType", contentType)
            put("whRatio", whRatio)
            put("theaterType", theaterType)
            // A null or empty list writes no "storyCharacters" key.
            if (!storyCharacters.isNullOrEmpty()) {
                val characterArray = JSONArray()
                storyCharacters?.forEach { characterInfo ->
                    characterArray.put(characterInfo.toJson())
                }
                put("storyCharacters", characterArray)
            }
            put("goals", goals)
        }
    }

    override fun fromJson(jsonObject: JSONObject): ItemModel {
        characterId = jsonObject.optLong("characterId")
        characterName = jsonObject.optString("characterName")
        theaterId = jsonObject.optLong("theaterId")
        name = jsonObject.optString("name")
        avatar = jsonObject.optString("avatar")
        useNum = jsonObject.optString("useNum")
        jsonObject.optJSONObject("author")?.let {
            author = AuthorInfo().fromJson(it) as? AuthorInfo
        }
        scheme = jsonObject.optString("scheme")
        contentType = jsonObject.optString("contentType")
        whRatio = jsonObject.optDouble("whRatio").toFloat()
        theaterType = jsonObject.optInt("theaterType")
        jsonObject.optJSONArray("storyCharacters")?.let { jsonArray ->
            storyCharacters = ArrayList()
            for (i in 0 until jsonArray.length()) {
                jsonArray.optJSONObject(i)?.let { jsonCharacter ->
                    storyCharacters?.add(CharacterInfo().apply { fromJson(jsonCharacter) })
                }
            }
        }
        goals = jsonObject.optString("goals")
        return this
    }
}
