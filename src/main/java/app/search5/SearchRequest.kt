/*
 * Holds one search query (word, type name, query id, paging offset and page size) and converts it
 * to and from a flat JSON object. The word and type name can be changed only through their
 * setters.
 */
package app.search5

import app.list.model.ItemModel
import org.json.JSONObject

class SearchRequest : ItemModel {

    private var word: String = ""
    var queryId: Long = 0
    private var typeName: String = ""
    var offset: Int = 0
    /**
     * Page size starts at 10 until parseJson overwrites it.
     */
    private var size = 10

    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("word", word)
        json.put("queryId", queryId)
        json.put("typeName", typeName)
        json.put("offset", offset)
        json.put("size", size)
        return json
    }

    override fun parseJson(jsonObject: JSONObject): ItemModel {
        word = jsonObject.optString("word")
        queryId = jsonObject.optLong("queryId")
        typeName = jsonObject.optString("typeName")
        offset = jsonObject.optInt("offset")
        // An absent size key gives 0 here, not the initial 10.
        size = jsonObject.optInt("size")
        return this
    }

    fun setTypeName(typeName: String) {
        this.typeName = typeName
    }

    fun setWord(word: String) {
        this.word = word
    }

    override fun isValid(): Boolean {
        return true
    }

}
