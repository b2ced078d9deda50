/*
 * Reads the message_type query parameter from an incoming scheme and reports it as a push click
 * event on the message center page.
 */
package app.holder2

import android.app.Activity
import android.net.Uri
import app.stats.UbcEventLogger
import app.scheme.SchemeHandler
import org.json.JSONObject

class PushSchemeHandler : SchemeHandler {

    override fun handleScheme(activity: Activity?, uri: Uri?) {
        onSchemeReceived(uri?.toString() ?: "")
    }

    fun onSchemeReceived(scheme: String) {
        // 读取 message_type 参数
        var messageType: String? = ""
        // Parse errors are swallowed, so an event is still reported.
        try {
            val uri = Uri.parse(scheme)
            messageType = uri?.getQueryParameter("message_type")
        } catch (e: Throwable) {}

        // 上报 push 事件
        val params: JSONObject = UbcEventLogger.buildBaseParams()
        // If the parameter is absent, messageType is null, and JSONObject.put then leaves the key
        // out instead of storing it.
        params.put("message_type", messageType)
        UbcEventLogger.sendClickEvent(
            page = "message_center",
            value = "push",
            ext = params
        )
    }
}
