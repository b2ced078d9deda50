/*
 * Describes one media entry with id, scheme, pic, tag and content type strings mirrored under
 * same-named JSON keys.
 */
package app.feed.card

import app.list.model.ItemModel
import org.json.JSONObject

class MediaItem : ItemModel {
    var id = ""
    var scheme = ""
    var pic = ""
    var tag = ""
    var contentType = ""
    /**
     * Kept only in memory: toJson does not write it and fromJson does not read it, so a copy
     * rebuilt from JSON starts at false.
     */
    var flagged = false

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("id", id)
            put("scheme", scheme)
            put("pic", pic)
            put("tag", tag)
            put("contentType", contentType)
        }
    }

    override fun fromJson(jsonObject: JSONObject): ItemModel {
        id = jsonObject.optString("id")
        scheme = jsonObject.optString("scheme")
        pic = jsonObject.optString("pic")
        tag = jsonObject.optString("tag")
        contentType = jsonObject.optString("contentType")
        return this
    }

    override fun isValid(): Boolean {
        return true
    }
}
