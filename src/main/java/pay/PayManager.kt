package pay

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.header.ResultReporter
import app.http.UrlHelper
import app.net2.post
import com.baidu.poly.util.param.PolyParam
import com.baidu.wanhua.network.HttpPostBodyType
import lanrenex.AppConfig2
import org.json.JSONObject

/**
 * The cashier's auto-renew sign requests on the API server: apply for an agreement (what to sign
 * and where), and ask whether it was signed. Answers reach the callback on the main thread.
 */
class PayManager private constructor() {

    /** The sign offer for the param's product: signInfo, signLogicType, payChannel, signPromptData. */
    fun applySign(param: PolyParam, callback: ResultReporter) {
        request("/api/pay/sign/apply", param.params, { data -> callback.logEvent(data) },
            { _, msg -> callback.logErrorMessage(IllegalStateException(msg), msg) })
    }

    /** The agreement's status once it is signed; an error while it is not. */
    fun querySignStatus(bundle: Bundle, callback: ResultReporter) {
        request("/api/pay/sign/query", bundle, { data -> callback.logEvent(data.optInt("status")) },
            { code, msg -> callback.logError(IllegalStateException(msg), code, msg) })
    }

    private fun request(path: String, bundle: Bundle, success: (JSONObject) -> Unit, error: (Int, String) -> Unit) {
        val params = HashMap<String, Any>()
        for (key in bundle.keySet()) {
            bundle.get(key)?.let { params[key] = it }
        }
        val main = Handler(Looper.getMainLooper())
        post(UrlHelper.buildUrl(path, AppConfig2.HostConfig.baseUrl()), params, bodyType = HttpPostBodyType.JSON,
            success = { body ->
                val root = body?.let { runCatching { JSONObject(it) }.getOrNull() }
                val data = root?.optJSONObject("data")
                main.post {
                    if (root != null && root.optInt("errno", -1) == 0 && data != null) success(data)
                    else error(root?.optInt("errno", -1) ?: -1, root?.optString("errmsg") ?: "数据处理错误")
                }
            },
            error = { code, msg -> main.post { error(code, msg) } })
    }

    companion object {
        private val instance = PayManager()

        @JvmStatic
        fun getInstance(): PayManager = instance
    }
}
