/*
 * Wraps one list entry: an id, a layout, a scheme and a data payload built by the supplied
 * creator. Parsing fills these in place and registers the id with its scheme on TransitionManager.
 * An entry is valid only if id and layout are non-blank and the payload is valid.
 */
package app.list.model

import j90.TransitionManager
import org.json.JSONObject

class LayoutItemModel(dataCreator: () -> ItemModel) : ItemContainer, ItemModel {

    var id = ""
    var layout = ""
    var scheme = ""

    /** Set once the item has been reported as shown. */
    var enabled = false

    val data = dataCreator()

    override fun toJson() = JSONObject().apply {
        put("id", id)
        put("layout", layout)
        put("scheme", scheme)
        put("data", data.toJson())
    }

    override fun isValid() = !id.isBlank()
            && !layout.isBlank()
            && data.isValid()

    /**
     * Equality and hash use only id, so two entries with the same id but different data count as
     * equal.
     */
    override fun equals(other: Any?) = id == (other as? LayoutItemModel)?.id

    override fun hashCode() = id.hashCode()

    override fun parse(jsonObject: JSONObject): ItemModel {
        id = jsonObject.optString("id")
        layout = jsonObject.optString("layout")
        scheme = jsonObject.optString("scheme")
        TransitionManager.instance.register(id, scheme)
        val dataJson = jsonObject.optJSONObject("data")
        if (dataJson != null) {
            data.parse(dataJson)
        }

        return this
    }

    /**
     * Returns the payload's items when the payload is an ItemContainer, otherwise a new empty
     * list.
     */
    override fun getItems() = (data as? ItemContainer)?.getItems() ?: mutableListOf()

}
