/*
 * Describes one payment method and builds it from JSON, keeping the defaults for null input or
 * absent keys.
 */
package app.recharge

import org.json.JSONObject

class PayModeInfo {

    companion object PayModeInfoParser {
        fun parse(payModeInfoJson: JSONObject?): PayModeInfo {
            val info = PayModeInfo()
            if (payModeInfoJson == null) {
                return info
            }
            info.displayName = payModeInfoJson.optString("display_name")
            info.payChannel = payModeInfoJson.optString("pay_channel")
            info.icon = payModeInfoJson.optString("icon")
            // Only an is_selected value of exactly 1 marks it selected; an absent key reads as 0.
            info.selected = payModeInfoJson.optInt("is_selected") == 1
            return info
        }
    }

    var displayName: String = ""
    var payChannel: String = ""
    var icon: String = ""
    var selected: Boolean = false
}
