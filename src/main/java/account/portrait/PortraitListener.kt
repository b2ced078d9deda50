package account.portrait

import org.json.JSONObject

/** Gets the answer of the portrait request: the server's JSON, or null when there is none. */
fun interface PortraitListener {
    fun onSuccess(response: JSONObject?)
}
