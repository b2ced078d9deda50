package app.bridge

import org.json.JSONException
import org.json.JSONObject
import app.util4.SafeRunner

/**
 * Reads the "tip" field of the JSON message and forwards it;
 * an empty string is forwarded when there is no message.
 */
class TipHandler(private val owner: BridgeHost) : JsonEventSender {

    @Throws(JSONException::class)
    override fun dispatch(type: String?, json: String?) {
        var tip = ""
        json?.let {
            // Malformed JSON throws out of dispatch here, so the sink is not called.
            val root = JSONObject(it)
            SafeRunner.runSafely(root) {
                // A missing "tip" field leaves tip empty.
                tip = optString("tip", "")
            }
        }
        owner.eventSink.notifyIcon(tip)
    }
}
