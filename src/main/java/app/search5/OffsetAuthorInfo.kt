/*
 * Extends the list model with an integer offset, written on top of the keys the parent puts in
 * toJson and read after the parent has parsed.
 */
package app.search5

import app.list.model.ItemModel
import app.list.model.ListModel
import org.json.JSONObject

//作者列表
class OffsetAuthorInfo(model: () -> ItemModel) : ListModel(model) {
    var offset:Int = 0

    override fun toJson(): JSONObject {
        val root = super.toJson()
        root.put("offset",this.offset)
        return root
    }

    override fun parse(jsonObject: JSONObject): ItemModel {
        super.parse(jsonObject)
        // A missing offset reads as 0.
        this.offset = jsonObject.optInt("offset")
        return this
    }

}
