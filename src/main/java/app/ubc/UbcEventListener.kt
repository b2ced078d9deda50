/*
 * Implements the event listener with a handler that ignores every event.
 */
package app.ubc

import event.EventListener
import org.json.JSONObject

class UbcEventListener : EventListener {
    override fun onEvent(ubcId: String, ubcData: JSONObject) {}
}
