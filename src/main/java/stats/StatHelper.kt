/*
 * onEvent puts the type (default "show"), the fixed "wantalk" from and the page into a JSON
 * object, adds ext only when non-null, and sends it under id 6786.
 */
package stats

import com.baidu.ubc.UBCManager
import org.json.JSONObject
import ui.ServiceLocator
import xb0.SessionHolder

/**
 * Page-show events of the "mine" screens, sent through the UBC stats service.
 */
object StatHelper {
    private const val SHOW_EVENT_ID = "6786"

    fun getSessionId(): String = SessionHolder.session.getSessionId()

    fun onEvent(page: String, ext: JSONObject? = null, type: String = "show") {
        val data = JSONObject()
        data.put("type", type)
        data.put("from", "wantalk")
        data.put("page", page)
        data.putOpt("ext", ext)
        // When no UBC service is found, the event is dropped.
        ServiceLocator.getService<UBCManager?>(UBCManager.SERVICE_REFERENCE)?.onEvent(SHOW_EVENT_ID, data)
    }
}
