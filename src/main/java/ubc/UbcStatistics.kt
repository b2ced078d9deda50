package ubc

import com.baidu.ubc.UBCManager
import ui.ServiceLocator

/**
 * Shows and clicks of a float menu's items, sent to the statistics service: the page's business
 * tag, the menu's type and the item's statistics value.
 */
object UbcStatistics {
    private const val FLOAT_MENU_EVENT_ID = "float_menu"

    fun logShow(businessTag: String, type: String, value: String?) = log("show", businessTag, type, value)

    fun logClick(businessTag: String, type: String, value: String?) = log("click", businessTag, type, value)

    private fun log(action: String, businessTag: String, type: String, value: String?) {
        val params = linkedMapOf("type" to action, "from" to businessTag, "page" to type, "value" to value.orEmpty())
        ServiceLocator.getService<UBCManager?>(UBCManager.SERVICE_REFERENCE)?.onEvent(FLOAT_MENU_EVENT_ID, params)
    }
}
