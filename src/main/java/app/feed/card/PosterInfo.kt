/*
 * Holds a poster's width-to-height ratio and its MediaItem list, which goes to JSON as a "list"
 * array built from each item's own toJson.
 */
package app.feed.card

import app.list.model.ItemModel
import org.json.JSONArray
import org.json.JSONObject

class PosterInfo : ItemModel {
    var whRatio = 0.7077
    var items = ArrayList<MediaItem>()

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("whRatio", whRatio)
            // An empty list writes no "list" key at all.
            if (items.isNotEmpty()) {
                put("list", JSONArray().apply {
                    items.forEach {
                        put(it.toJson())
                    }
                })
            }
        }
    }

    override fun fromJson(jsonObject: JSONObject): ItemModel {
        whRatio = jsonObject.optDouble("whRatio")
        // Parsed entries are appended to items rather than replacing them; a missing array or a
        // non-object element adds nothing.
        jsonObject.optJSONArray("list")?.let {
            for (i in 0 until it.length()) {
                val itemJson = it.optJSONObject(i)
                itemJson?.let { json ->
                    items.add(MediaItem().fromJson(json) as MediaItem)
                }
            }
        }
        return this
    }

    override fun isValid(): Boolean {
        return true
    }
}
