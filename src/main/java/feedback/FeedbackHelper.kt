package feedback

import android.os.Build
import appcontext.AppContextHolder
import org.json.JSONObject
import stats.StatisticsUtils
import xb0.SessionHolder

/**
 * Sends, when the user opens the feedback form, the device and app facts that let the feedback
 * be matched to the device it came from.
 */
class FeedbackHelper {
    fun report() {
        StatisticsUtils.report(page = "feedback", type = "device_info", ext = deviceInfo())
    }

    fun deviceInfo(): JSONObject = JSONObject().apply {
        put("session_id", SessionHolder.session.getSessionId())
        put("os_version", Build.VERSION.RELEASE ?: "")
        put("sdk_int", Build.VERSION.SDK_INT)
        put("model", Build.MODEL ?: "")
        put("manufacturer", Build.MANUFACTURER ?: "")
        val context = AppContextHolder.getAppContext()
        if (context != null) {
            val version = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: Exception) {
                null
            }
            put("app_version", version ?: "")
        }
    }
}
