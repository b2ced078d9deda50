/*
 * Parses a paged list where a fresh model from the same creator reads each entry. Only valid
 * entries are kept, and they are written back under "list".
 */
package app.list.model

import org.json.JSONArray
import org.json.JSONObject

open class ListModel(private val modelCreator: () -> ItemModel) : PagedModel() {

    override fun toJson(): JSONObject {
        return super.toJson().apply {
            val array = JSONArray()
            items.forEach {
                array.put(it.toJson())
            }
            put("list", array)
        }
    }

    override fun parse(jsonObject: JSONObject): ItemModel {
        // Items are appended, not replaced, so parsing twice into one model keeps the earlier
        // entries.
        super.parse(jsonObject)
        val array = jsonObject.optJSONArray("list")
        if (array != null) {
            for (i in 0 until array.length()) {
                val item = modelCreator()
                // getJSONObject throws if an entry is not an object, which ends the parse.
                val itemJson = array.getJSONObject(i)
                val parsed = item.parse(itemJson)
                if (parsed?.isValid() == true) {
                    items.add(parsed)
                }
            }
        }
        return this
    }

}
