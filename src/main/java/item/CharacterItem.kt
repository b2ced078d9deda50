package item

import app.list.model.ItemModel
import org.json.JSONObject

/**
 * A character offered on the discovery page. Its card is made by the factory when first needed;
 * added marks an item the page has already taken into its selection.
 */
class CharacterItem(private val cardFactory: () -> ItemModel) : ItemModel {
    val card: ItemModel by lazy { cardFactory() }

    var added: Boolean = false

    val name: String
        get() = card.toJson().optString("name")

    override fun toJson(): JSONObject = card.toJson()

    override fun fromJson(jsonObject: JSONObject): ItemModel = apply { card.fromJson(jsonObject) }

    override fun isValid(): Boolean = card.isValid()
}
