/*
 * Page model that adds lastTime to its base JSON when writing and reads it back on parse, giving 0
 * when it is absent; the character list uses it as its load-more cursor.
 */
package app.character.list

import app.list.model.ItemModel
import app.list.model.LayoutListModel
import org.json.JSONObject

class CharacterPageParams(dataCreator: (String) -> ItemModel?) : LayoutListModel(dataCreator) {

    var lastTime: Long = 0

    override fun toJson(): JSONObject = super.toJson().apply {
        put("lastTime", lastTime)
    }

    override fun parse(jsonObject: JSONObject): ItemModel = super.parse(jsonObject).also {
        lastTime = jsonObject.optLong("lastTime")
    }
}
