package rc

import app.json.JsonUtils
import com.baidu.ubc.UBCManager
import ui.ServiceLocator

/** Sends a stability report (product, scene, where it came from and what happened) as a stats event. */
object StabilityUploader {
    private const val EVENT_ID = "6327"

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
            (ServiceLocator.getService(UBCManager.SERVICE_REFERENCE) as? UBCManager)?.onEvent(EVENT_ID, content)
        } catch (ignored: Throwable) {
            // reporting never breaks the caller
        }
    }
}
