/*
 * Models a payment order as a JsonModel. parse copies ten fields out of a JSON object, and toMap
 * writes them back out under the same keys. The string fields start as null and the numeric ones
 * start at 0 until parse assigns them.
 */
package recharge

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.getLong
import app.json.getString
import app.json.buildJsonObject as jsonMap

/**
 * 支付订单
 */
class PayOrder: JsonModel() {

    var orderId: String? = null

    var payOrderId: String? = null

    var totalAmount: Long = 0

    var timestamp: String? = null

    var dealId: Long = 0

    var appKey: String? = null

    var orderInfoUrl: String? = null

    var tradeToken: String? = null

    var nativeAppId: String? = null

    var appleProductId: String? = null

    override fun parse(jsonObject: JsonElement) {
        // An element that is not a JSON object, such as an array, a primitive or JSON null, ends
        // parse with every field unchanged, so any earlier values remain.
        val json = jsonObject as? JsonObject ?: return
        orderId = json.getString("orderId")
        payOrderId = json.getString("payOrderId")
        totalAmount = json.getLong("totalAmount")
        timestamp = json.getString("timestamp")
        dealId = json.getLong("dealId")
        appKey = json.getString("appKey")
        orderInfoUrl = json.getString("orderInfoUrl")
        tradeToken = json.getString("tradeToken")
        appleProductId = json.getString("appleProductId")
        nativeAppId = json.getString("nativeAppId")
    }

    /**
     * Uses the same ten keys that parse reads. Null string fields become null entries, which the
     * Any? value type allows.
     */
    override fun toMap(): Map<String, Any?> {
        return jsonMap {
            put("orderId", orderId)
            put("payOrderId", payOrderId)
            put("totalAmount", totalAmount)
            put("timestamp", timestamp)
            put("dealId", dealId)
            put("appKey", appKey)
            put("orderInfoUrl", orderInfoUrl)
            put("tradeToken", tradeToken)
            put("appleProductId", appleProductId)
            put("nativeAppId", nativeAppId)
        }
    }

}
