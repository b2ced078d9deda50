/*
 * Looks up the UBCManager service on every call and forwards the event id and JSON value to
 * onEvent.
 */
package app.stats2

import com.baidu.ubc.UBCManager
import org.json.JSONObject
import ui.ServiceLocator

object UbcReporter {

    @JvmStatic
    fun sendEvent(eventId: String?, value: JSONObject) {
        val ubcManager = ServiceLocator.getService<UBCManager>(UBCManager.SERVICE_REFERENCE)
        ubcManager.onEvent(eventId, value)
    }

}
