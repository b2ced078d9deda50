/*
 * Reads and writes a JSON object that holds an optional displayMessage and a list of messages,
 * both modeled as EditReplaceMessageModel.
 */
package app.status2

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.JsonUtils

class EditReplaceListModel : JsonModel() {

    var displayMessage: EditReplaceMessageModel? = null
    var list: List<EditReplaceMessageModel>? = null

    override fun fromJson(jsonObject: JsonElement) {
        val json = jsonObject as? JsonObject ?: return
        val displayJson = JsonUtils.getJsonObject(json, "displayMessage")?.let {
            EditReplaceMessageModel().apply {
                fromJson(it)
            }
        }
        // A missing or non-object displayMessage keeps any earlier value instead of clearing it.
        if (displayJson != null) {
            displayMessage = displayJson
        }

        // Unlike displayMessage, list is reassigned on every parse, and DisplayMessageFactory is
        // handed over as the source of new element instances.
        list = JsonUtils.getList(
            json,
            "list",
            DisplayMessageFactory
        )
    }

    override fun toMap(): Map<String, Any?> {
        return JsonUtils.buildJsonObject {
            put("displayMessage", displayMessage)
            put("list", list)
        }
    }
}
