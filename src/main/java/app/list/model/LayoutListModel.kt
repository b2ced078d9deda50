/*
 * Parses a paged list whose entries are read by models chosen from each entry's layout field. Only
 * valid results are kept. Serializing writes every kept item back under "list".
 */
package app.list.model

import org.json.JSONArray
import org.json.JSONObject

open class LayoutListModel(private val dataCreator: (String) -> ItemModel?) : PagedModel() {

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
        super.parse(jsonObject)
        val array = jsonObject.optJSONArray("list")
        if (array != null) {
            for (i in 0 until array.length()) {
                val indexJO = array.getJSONObject(i)
                // the entry's layout decides which model parses it
                val layout = indexJO?.optString("layout")
                if (layout.isNullOrBlank()) continue

                // If the creator returns null for this layout, the entry is skipped.
                val item = dataCreator(layout)
                // The creator must return a LayoutItemModel or null, because any other ItemModel
                // fails this cast.
                val parsed = item?.parse(indexJO) as LayoutItemModel?
                if (parsed?.isValid() == true) {
                    items.add(parsed)
                }
            }
        }
        return this
    }

}
