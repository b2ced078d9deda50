/*
 * Holds a titled content section whose ShareInfo entries round-trip through JSON. fromJson fills
 * the text fields and appends parsed entries, toJson writes them back, and getItems turns them
 * into indexed id and type entries.
 */
package app.feed.card

import app.list.model.ItemModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * 内容分区
 *
 */
class CardSection : ItemSource {
    var title: String = ""
    var subTitle: String = ""

    // 背景颜色
    var bgColor: String = ""
    val list = ArrayList<ShareInfo>()

    override fun getItems(): List<IndexedEntry> {
        return mutableListOf<IndexedEntry>().apply {
            list.indices.forEach { index ->
                list.getOrNull(index)?.let {
                    // The index is the entry's position in list, so the second ShareInfo yields an
                    // IndexedEntry with index 1.
                    add(IndexedEntry(it.uk, it.contentType, index))
                }
            }
        }
    }

    override fun toJson(): JSONObject {
        val json = JSONObject()

        json.put("title", title)
        json.put("subTitle", subTitle)
        json.put("bgColor", bgColor)
        // The "list" key is left out when empty, and isValid then reports false.
        if (list.isNotEmpty()) {
            json.put("list", JSONArray().apply {
                list.forEach {
                    put(it.toJson())
                }
            })
        }

        return json
    }

    override fun isValid(): Boolean {
        return !title.isBlank() && list.isNotEmpty()
    }

    override fun fromJson(jsonObject: JSONObject): ItemModel {
        title = jsonObject.optString("title")
        subTitle = jsonObject.optString("subTitle")
        bgColor = jsonObject.optString("bgColor")
        // Entries are appended, not replaced, so calling fromJson twice on one instance duplicates
        // them.
        jsonObject.optJSONArray("list")?.let { array ->
            0.until(array.length()).forEach { index ->
                array.optJSONObject(index)?.let { jsonObject ->
                    list.add(ShareInfo().fromJson(jsonObject) as ShareInfo)
                }
            }
        }
        return this
    }

}
