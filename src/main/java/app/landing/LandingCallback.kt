package app.landing

import org.json.JSONObject

/** What the chat page's screenshot-share mode tells its host: make the picture, or leave (with a tag). */
interface LandingCallback {
    fun handleJson(params: JSONObject?): Boolean
    fun onTag(tag: String)
}
