/*
 * Handles submit-result bridge URLs by parsing the JSON in the "params" query value into a
 * TypeStatus. When that status reports itself enabled, it posts it on the default event bus and
 * schedules the hosting activity to close.
 */
package app.config6

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.searchbox.bdeventbus.BdEventBus

import org.json.JSONObject

import app.provider.UrlHandler
import chat.status.TypeStatus

class UfoSubmitHandler : UrlHandler {
    /**
     * Only an Activity context can be finished; any other context is left alone.
     */
    private fun closeActivity(context: Context) {
        val activity: Activity?
        activity = if (context is Activity) {
            context
        } else {
            null
        }
        activity?.finish()
    }

    override fun handleUrl(url: String, context: Context): Boolean {
        val type: String
        val status: String

        // Every URL with this prefix is reported as handled, even when the JSON is malformed or
        // the status is not enabled; only a missing params value returns false.
        if (url.startsWith("ufobridge://ufo.apimodel.event/submitResult")) {
            val query: String? = Uri.parse(url).getQueryParameter("params")
            if (query == null) {
                return false
            }
            try {
                val json: JSONObject = JSONObject(query)
                // optString yields an empty string for a missing key, so absent fields still build
                // a TypeStatus.
                type = json.optString("type")
                status = json.optString("status")
                val typeStatus: TypeStatus = TypeStatus(type, status)
                if (typeStatus.isEnabled()) {
                    val eventBus: BdEventBus = BdEventBus.default
                    // A second TypeStatus with the same values is posted, not the instance checked
                    // above.
                    eventBus.post(TypeStatus(type, status))
                    // Close the hosting page shortly after the result has been posted
                    UiThreadUtils.runOnUiThread(Runnable { closeActivity(context) }, 2000L)
                }
            } catch (e: Throwable) {
            }

            return true
        }

        return false
    }
}
