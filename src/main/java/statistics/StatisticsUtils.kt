package statistics

import android.util.Base64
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

    /** The id as URL-safe Base64 of its UTF-8 bytes, as stats values carry ids. */
    fun encodeId(id: String): String =
        Base64.encodeToString(id.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)

    /** A page event; null fields are left out. */
    fun report(
        from: String?,
        source: String?,
        page: String?,
        value: String?,
        position: String?,
        type: String?,
        ext: String?
    ) {
        val data = JSONObject()
        data.put("from", from ?: FROM)
        data.putOpt("source", source)
        data.putOpt("page", page)
        data.putOpt("value", value)
        data.putOpt("pos", position)
        data.putOpt("type", type)
        data.putOpt("ext", ext)
        send(CLICK_EVENT_ID, data)
    }

    /** The outcome of sending a chat message: how long it took, its status and error code. */
    fun reportSendResult(startTime: Long, status: Any?, errorCode: Any?) {
        val ext = JSONObject()
        ext.put("duration", System.currentTimeMillis() - startTime)
        ext.putOpt("status", status)
        ext.putOpt("error_code", errorCode)
        val data = JSONObject()
        data.put("type", "send_result")
        data.put("from", FROM)
        data.put("page", "chat_detail")
        data.put("ext", ext)
        send(CLICK_EVENT_ID, data)
    }

    private fun send(eventId: String, data: JSONObject) {
        ServiceLocator.getService<UBCManager?>(UBCManager.SERVICE_REFERENCE)?.onEvent(eventId, data)
    }
}
