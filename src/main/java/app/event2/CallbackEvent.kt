package app.event2

import org.json.JSONObject

/**
 * A result for the web page: the page's callback function [name] is called with [params].
 */
data class CallbackEvent(val name: String?, val params: JSONObject)
