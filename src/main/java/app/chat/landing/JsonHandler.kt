package app.chat.landing

import app.landing.LandingCallback
import org.json.JSONObject

/**
 * LandingCallback — handles notifications from the landing presenter.
 */
class JsonHandler(
    private val owner: IxvaTraController
) : LandingCallback {

    override fun handleJson(params: JSONObject?): Boolean {
        owner.userProvider.title = "chat_detail"
        // A null params object is stored as the string "null".
        owner.userProvider.subtitle = params.toString()
        owner.userProvider.startLoading()
        // Return true to indicate message handled
        return true
    }

    override fun onTag(tag: String) {
        // The page exits before the user provider is dismissed.
        owner.exitPage()
        owner.userProvider.dismissDialog()
    }
}
