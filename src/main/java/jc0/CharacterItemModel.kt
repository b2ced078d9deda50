package jc0

import app.list.model.ItemModel
import j90.TransitionManager
import org.json.JSONObject

/**
 * A character entry of a list: its id, the page it came from, its scheme, and the character's
 * info made by infoCreator and read from "data". Reading one registers its scheme for its id.
 */
class CharacterItemModel(infoCreator: () -> ItemModel) : ItemModel {
    var id = ""
    var pageId = ""
    var scheme = ""
    val info: ItemModel = infoCreator()

    override fun toJson(): JSONObject = JSONObject().apply {
        put("id", id)
        put("pageId", pageId)
        put("scheme", scheme)
        put("data", info.toJson())
    }

    override fun isValid(): Boolean = id.isNotBlank() && info.isValid()

    override fun fromJson(jsonObject: JSONObject): ItemModel {
        id = jsonObject.optString("id")
        pageId = jsonObject.optString("pageId")
        scheme = jsonObject.optString("scheme")
        jsonObject.optJSONObject("data")?.let { info.fromJson(it) }
        TransitionManager.instance.register(id, scheme)
        return this
    }
}
