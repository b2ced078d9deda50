/*
 * Hands an event type and JSON payload to the UBCManager found through ServiceLocator.
 */
package app.lightframe

import com.baidu.ubc.UBCManager
import ui.ServiceLocator
import org.json.JSONObject

fun sendEvent(type: String?, value: JSONObject) =
    ServiceLocator.getService<UBCManager>(UBCManager.SERVICE_REFERENCE).onEvent(type, value)
