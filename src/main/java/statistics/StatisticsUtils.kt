package statistics

import com.baidu.ubc.UBCManager
import org.json.JSONObject
import ui.ServiceLocator
import xb0.SessionHolder

/**
 * Click and page events of the chat and home screens, sent through the UBC stats service.
 */
object StatisticsUtils {
    private const val CLICK_EVENT_ID = "6786"
    private const val FROM = "wantalk"

    fun createJson(): JSONObject = JSONObject()

    /** The ext of an event about one character: the session and the character's id. */
    fun buildExtra(characterId: String): JSONObject = JSONObject().apply {
        put("session_id", SessionHolder.session.getSessionId())
        put("character_id", characterId)
    }

    fun reportClick(clickPage: String, command: String, value: JSONObject? = null) {
        val data = JSONObject()
        data.put("type", "click")
        data.put("from", FROM)
        data.put("page", clickPage)
        data.put("value", command)
        data.putOpt("ext", value)
        send(CLICK_EVENT_ID, data)
    }

    fun onEvent(pageId: String, eventId: String, itemPageObject: JSONObject? = null) {
        val data = JSONObject()
        data.put("from", FROM)
        data.put("page", pageId)
        data.put("type", eventId)
        data.putOpt("ext", itemPageObject)
        send(CLICK_EVENT_ID, data)
    }

    private fun send(eventId: String, data: JSONObject) {
        ServiceLocator.getService<UBCManager?>(UBCManager.SERVICE_REFERENCE)?.onEvent(eventId, data)
    }
}
