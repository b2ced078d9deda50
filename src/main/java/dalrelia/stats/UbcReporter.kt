/*
 * Wraps an event type, value and extra map in a fixed JSON envelope and sends it through the UBC
 * service, logging it first when debug is on.
 */
package dalrelia.stats

import android.util.Log
import com.baidu.ubc.UBCManager
import app.splash.DebugConfig
import app.json.JsonUtils
import ui.ServiceLocator

object UbcReporter {
    /**
     * The service lookup runs once, on first access to ubcService.
     */
    private val ubcServiceLazy = lazy {
        ServiceLocator.getService(UBCManager.SERVICE_REFERENCE) as UBCManager
    }
    @JvmStatic
    val ubcService: UBCManager by ubcServiceLazy

    @JvmStatic
    fun reportEvent(type: String, value: String, ext: Map<String, Any>) {
        // Any throwable from the lookup, JSON building or sending is swallowed, so callers never
        // see a failure.
        try {
            val ubcMap = mapOf(
                "from" to "new_app",
                "page" to "voice_record",
                "type" to type,
                "value" to value,
                "ext" to ext
            )

            val ubcContent = JsonUtils.toJson(ubcMap).toString()

            if (DebugConfig.debug) {
                Log.d("record_ubc", "ubcEvent: $ubcContent")
            }
            ubcService.onEvent("6327", ubcContent)
        } catch (ignored: Throwable) {
        }
    }
}
