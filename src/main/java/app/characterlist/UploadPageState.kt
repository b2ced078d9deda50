/*
 * Holds upload list paging state (tab, lastId cursor, upload ids, sort type) that round-trips
 * through JSON. fromJson fills this same instance in place and returns it.
 */
package app.characterlist

import app.list.model.ItemModel
import org.json.JSONArray
import org.json.JSONObject

class UploadPageState : ItemModel {
    var tabId: Int = 0
    var lastId: String = "0"
    var uploadIds: MutableList<String> = mutableListOf()
    var sortType: Int = 0

    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("tabId", tabId)
        json.put("lastId", lastId)
        json.put("uploadIds", JSONArray().apply { uploadIds.forEach { put(it) } })
        json.put("sortType", sortType)
        return json
    }

    override fun fromJson(jsonObject: JSONObject): ItemModel {
        // A missing tabId reads as -1, unlike the field default of 0, so a restored state can
        // differ from a fresh one.
        tabId = jsonObject.optInt("tabId", -1)
        lastId = jsonObject.optString("lastId", "0")
        // Each element is read with optString, so a numeric 5 becomes "5"; a missing array gives
        // an empty mutable list.
        uploadIds = jsonObject.optJSONArray("uploadIds")?.let { json ->
            (0 until json.length()).map { json.optString(it) }
        }?.toMutableList() ?: mutableListOf()
        sortType = jsonObject.optInt("sortType", 0)
        return this
    }

    override fun isValid(): Boolean {
        return true
    }
}
