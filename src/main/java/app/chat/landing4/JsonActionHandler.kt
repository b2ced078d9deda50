/*
 * Turns a JSON message into a dispatch on the host's BridgeHost controller, using the message's
 * action and params fields; invoke only delegates, so the object can be passed as a function.
 */
package app.chat.landing4

import app.bridge.BridgeHost
import org.json.JSONObject
import app.chat.scheme.ChatDispatcher

class JsonActionHandler(
    private val listener: ChatDispatcher,
    private val host: IxvaTra,
) : (JSONObject) -> Unit {

    override fun invoke(p1: JSONObject) {
        handleJson(p1)
    }

    fun handleJson(jsonObj: JSONObject) {
        // Failures while dispatching are swallowed.
        runCatching {
            // Reading the controller is also inside runCatching, so an exception thrown while
            // getting it is discarded as well.
            val controller: BridgeHost = host.controller
            // optString does not throw for a missing key; it supplies a default.
            controller.dispatch(
                jsonObj.optString("action"),
                jsonObj.optString("params"),
            )
        }
    }
}
