/*
 * Bundles the author, character and theater search models into one object that writes each under
 * its own JSON key and restores them in place.
 */
package app.search5

import app.list.model.ItemModel
import org.json.JSONObject

class SearchFilters : ItemModel {
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("author", author.toJson())
            put("character", character.toJson())
            put("theater", theater.toJson())
        }
    }

    override fun parseJson(jsonObject: JSONObject): ItemModel {
        // A missing section is skipped, so that sub-model keeps its current contents rather than
        // being reset.
        jsonObject.optJSONObject("author")?.also {
            author.parseJson(it)
        }
        jsonObject.optJSONObject("character")?.also {
            character.parseJson(it)
        }
        jsonObject.optJSONObject("theater")?.also {
            theater.parseJson(it)
        }
        return this
    }

    override fun isValid(): Boolean {
        return true
    }

    var author = OffsetAuthorInfo(AuthorFactory)
    var character = CharacterSearchModel(CharacterFactory)
    var theater = TheaterSearchModel(TheaterFactory)
}
