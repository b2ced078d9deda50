package rc

import app.json.JsonUtils
import app.link.bridge.EventTracker
import com.baidu.ubc.UBCManager
import ui.ServiceLocator

/** Sends a stability report (product, scene, where it came from and what happened) as a stats event. */
object StabilityUploader {
    @JvmStatic
    fun upload(product: String, scene: String, source: String, type: String, value: String, report: Any?) {
        val content = JsonUtils.toJson(
            mapOf(
                "from" to product,
                "page" to scene,
                "source" to source,
                "type" to type,
                "value" to value,
                "ext" to report
            )
        ).toString()
        try {
            (ServiceLocator.getService(UBCManager.SERVICE_REFERENCE) as? UBCManager)?.onEvent(EventTracker.DEFAULT_EVENT_ID, content)
        } catch (ignored: Throwable) {
            // reporting never breaks the caller
        }
    }
}
