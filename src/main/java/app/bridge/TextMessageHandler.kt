package app.bridge

import org.json.JSONException
import org.json.JSONObject

/**
 * Parses the message as JSON and forwards its "text" field.
 * Malformed JSON is only logged.
 */
class TextMessageHandler(private val owner: BridgeHost) : JsonEventSender {

    override fun dispatch(type: String?, json: String?) {
        try {
            json?.let {
                val obj = JSONObject(it)
                // A missing "text" field gives an empty string, which is still forwarded; a null
                // message forwards nothing.
                val text = obj.optString("text")
                owner.eventSink.notifyError(text)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


}
