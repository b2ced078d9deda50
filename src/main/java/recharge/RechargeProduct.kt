/*
 * Represents a recharge product read from JSON. parse fills eight mutable fields, and toMap emits
 * them under the same keys. Strings can be null, while amounts and the virtual value are Long and
 * default to 0.
 */
package recharge

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.getLong
import app.json.getString
import app.json.buildJsonObject as jsonMap

class RechargeProduct: JsonModel() {
    var productId: String? = null
    var image: String? = null
    var originAmount: Long = 0
    var sellingAmount: Long = 0
    var name: String? = null
    var subtitle: String? = null
    var note: String? = null
    var virtualValue: Long = 0

    override fun parse(jsonObject: JsonElement) {
        // Any non-object element makes parse return early and leaves all eight fields as they
        // were.
        val json = jsonObject as? JsonObject ?: return
        productId = json.getString("productId")
        image = json.getString("image")
        originAmount = json.getLong("originAmount")
        sellingAmount = json.getLong("sellingAmount")
        name = json.getString("name")
        subtitle = json.getString("subtitle")
        note = json.getString("note")
        virtualValue = json.getLong("virtualValue")
    }

    /**
     * Keys mirror those in parse. Nullable strings pass through as null map values.
     */
    override fun toMap(): Map<String, Any?> {
        return jsonMap {
            put("productId", productId)
            put("image", image)
            put("originAmount", originAmount)
            put("sellingAmount", sellingAmount)
            put("name", name)
            put("subtitle", subtitle)
            put("note", note)
            put("virtualValue", virtualValue)
        }
    }
}
