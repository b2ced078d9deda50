/*
 * Builds JSON payloads for analytics events and hands them to the UBCManager service. Each send
 * method fills a new JSONObject with type, from, page, value and optional keys, then goes through
 * sendUbcEvent, which looks up the manager through ServiceLocator on every call. buildBaseParams
 * and getSessionId both take the session id from SessionHolder.
 */
package app.stats

import com.baidu.ubc.UBCManager
import org.json.JSONObject
import ui.ServiceLocator
import xb0.SessionHolder

object UbcEventLogger {
    /**
     * The result always includes session_id; character_id is added only for a non-empty id, so the
     * default empty string gives a one-key object.
     */
    fun buildBaseParams(
        characterId: String = ""
    ): JSONObject {
        return JSONObject().apply {
            put("session_id", SessionHolder.session.getSessionId())
            if (characterId.isNotEmpty()) {
                put("character_id", characterId)
            }
        }
    }

    fun getSessionId(): String {
        return SessionHolder.session.getSessionId()
    }

    /**
     * The type is fixed to click. putOpt skips null values, so a null ext leaves the key out,
     * while an empty value or source is still sent as an empty string.
     */
    fun sendClickEvent(
        eventId: String = "6786",
        from: String = "wantalk",
        page: String,
        value: String = "",
        source: String = "",
        ext: JSONObject? = null
    ) {
        val data = JSONObject()
        data.putOpt("type", "click")
        data.putOpt("from", from)
        data.putOpt("page", page)
        data.putOpt("value", value)
        data.putOpt("source", source)
        data.putOpt("ext", ext)
        sendUbcEvent(eventId, data)
    }

    /**
     * Unlike sendClickEvent, the type here is a parameter, and a null posId, evLt or source drops
     * its key; passing source as null omits it instead of sending default.
     */
    fun sendPositionedEvent(
        eventId: String,
        type: String = "click",
        from: String = "wantalk",
        page: String,
        value: String,
        posId: String? = null,
        evLt: String? = "click",
        source: String? = "default",
        ext: JSONObject? = null
    ) {
        val data = JSONObject()
        data.putOpt("type", type)
        data.putOpt("from", from)
        data.putOpt("page", page)
        data.putOpt("value", value)
        data.putOpt("pos_id", posId)
        data.putOpt("ev_l_t", evLt)
        if (source != null) {
            data.putOpt("source", source)
        }
        data.putOpt("ext", ext)
        sendUbcEvent(eventId, data)
    }

    /**
     * The type is fixed to display, and keys are handled as in sendClickEvent.
     */
    fun sendDisplayEvent(
        eventId: String = "6785",
        from: String = "wantalk",
        source: String = "",
        page: String,
        value: String = "",
        ext: JSONObject? = null
    ) {
        val data = JSONObject()
        data.putOpt("type", "display")
        data.putOpt("from", from)
        data.putOpt("source", source)
        data.putOpt("page", page)
        data.putOpt("value", value)
        data.putOpt("ext", ext)
        sendUbcEvent(eventId, data)
    }

    /**
     * The caller supplies the type, and no source key is sent at all.
     */
    fun sendTypedEvent(
        eventId: String = "6785",
        from: String = "wantalk",
        page: String,
        type: String,
        value: String = "",
        ext: JSONObject? = null
    ) {
        val data = JSONObject()
        data.putOpt("type", type)
        data.putOpt("from", from)
        data.putOpt("page", page)
        data.putOpt("value", value)
        data.putOpt("ext", ext)
        sendUbcEvent(eventId, data)
    }

    /**
     * The given object is sent as the event payload under eventId.
     */
    fun sendUbcEvent(eventId: String?, ext: JSONObject?) {
        val ubcManager: UBCManager = ServiceLocator.getService(UBCManager.SERVICE_REFERENCE)
        ubcManager.onEvent(eventId, ext)
    }

    /**
     * This sends the same keys as sendDisplayEvent, but the type defaults to show and can be
     * changed.
     */
    fun sendTypedSourceEvent(
        eventId: String = "6785",
        from: String = "wantalk",
        page: String,
        value: String = "",
        source: String = "",
        type: String = "show",
        ext: JSONObject? = null
    ) {
        val data = JSONObject()
        data.putOpt("type", type)
        data.putOpt("from", from)
        data.putOpt("page", page)
        data.putOpt("value", value)
        data.putOpt("source", source)
        data.putOpt("ext", ext)
        sendUbcEvent(eventId, data)
    }

    /**
     * The type is fixed to show and source defaults to default; pos_id and ev_l_t appear only when
     * they are given.
     */
    fun sendShowEvent(
        eventId: String = "6990",
        from: String = "wantalk",
        page: String,
        value: String = "",
        source: String? = "default",
        ext: JSONObject? = null,
        posId: String? = null,
        evLt: String? = null
    ) {
        val data = JSONObject()
        data.putOpt("type", "show")
        data.putOpt("from", from)
        data.putOpt("page", page)
        if (source != null) {
            data.putOpt("source", source)
        }
        data.putOpt("value", value)
        data.putOpt("ext", ext)
        data.putOpt("pos_id", posId)
        data.putOpt("ev_l_t", evLt)

        sendUbcEvent(eventId, data)
    }
}
