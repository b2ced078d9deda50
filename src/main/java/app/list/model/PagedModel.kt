/*
 * Base for paged lists that holds the shared item list and a hasMore flag, serialized as 1 or 0.
 */
package app.list.model

import org.json.JSONObject

abstract class PagedModel : ItemModel {

    var hasMore = true

    val items = mutableListOf<ItemModel>()

    override fun toJson() = JSONObject().apply {
        put("hasMore", if (hasMore) 1 else 0)
    }

    override fun parse(jsonObject: JSONObject): ItemModel {
        // A missing or non-1 value, such as 2, reads as false.
        hasMore = jsonObject.optInt("hasMore") == 1
        return this
    }

    open fun reset() {

    }

    override fun isValid() = true

    /**
     * Only the flag changes here, and items is left untouched.
     */
    open fun update(items: List<ItemModel>?, hasMore: Boolean) {
        this.hasMore = hasMore
    }
}
