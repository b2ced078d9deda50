/*
 * Handles submitResult bridge URLs. It reads type and status from a JSON params query value, posts
 * a valid SubmitResult on the event bus, and closes an Activity context two seconds later on the
 * UI thread.
 */
package ufo.bridge

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.imageprovider.LoadFilter
import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.searchbox.bdeventbus.BdEventBus
import event.SubmitResult
import org.json.JSONObject

class UfoBridgeHandler : LoadFilter {

    override fun accept(url: String, context: Context): Boolean {
        if (url.startsWith("ufobridge://ufo.apimodel.event/submitResult")) {
            val uri = Uri.parse(url)
            // Without params the URL is declined. Once params exist, the method returns true even
            // if parsing fails or the result is invalid.
            val params = uri.getQueryParameter("params") ?: return false
            try {
                val json = JSONObject(params)
                val type = json.optString("type")
                val status = json.optString("status")
                if (SubmitResult(type, status).isValid()) {
                    BdEventBus.getDefault().post(SubmitResult(type, status))
                    // 关闭宿主页
                    UiThreadUtils.runOnUiThread({
                        (context as? Activity)?.finish()
                    }, 2 * 1000)
                }
            } catch (e: Throwable) {
            }
            return true
        }
        return false
    }
}
