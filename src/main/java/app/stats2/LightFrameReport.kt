/*
 * Builds light_frame statistics events and sends them through UbcReporter. Each report method
 * fills a value object, adds the session id, then passes the object to logLightFrame, which wraps
 * it with from, page, type and value fields. Every step runs in runCatching, so exceptions are
 * dropped silently.
 */
package app.stats2

import org.json.JSONObject
import app.provider.ProviderHolderB

object LightFrameReport {

    /**
     * Caught on its own, so a provider failure only leaves out session_id and the event is still
     * sent.
     */
    private fun addSessionId(value: JSONObject) {
        val paramSessionId = "session_id"
        value.runCatching { put(paramSessionId, ProviderHolderB.provider.sessionId) }
    }

    @JvmStatic
    fun logLightFrame(type: String, value: String, ext: JSONObject) {
        runCatching {
            val statBody = JSONObject()
            statBody.put("from", "new_app")
            statBody.put("page", "light_frame")
            statBody.put("type", type)
            statBody.put("value", value)
            statBody.put("", ext)
            UbcReporter.sendEvent("", statBody)
        }
    }

    @JvmStatic
    fun reportCloseClick() {
        runCatching {
            val value = JSONObject()
            value.put("click_type", "one_click")
            addSessionId(value)
            logLightFrame("click", "light_frame_close", value)
        }
    }

    @JvmStatic
    fun reportDisplay(url: String?, isSuccess: Boolean) {
        runCatching {
            val value = JSONObject()
            // With org.json, putting a null url removes the key, so no url field is sent.
            value.put("url", url)
            if (isSuccess) {
                value.put("is_fail", "0")
            } else {
                value.put("is_fail", "1")
            }
            addSessionId(value)
            logLightFrame("display", "", value)
        }
    }

    @JvmStatic
    fun reportLastClick() {
        runCatching {
            val value = JSONObject()
            value.put("click_type", "one_click")
            addSessionId(value)
            logLightFrame("click", "last", value)
        }
    }

    @JvmStatic
    fun reportNextClick() {
        // Same click payload as reportCloseClick and reportLastClick; only the value argument
        // differs.
        runCatching {
            val value = JSONObject()
            value.put("click_type", "one_click")
            addSessionId(value)
            logLightFrame("click", "next", value)
        }
    }

}
