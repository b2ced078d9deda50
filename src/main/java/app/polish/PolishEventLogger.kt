/*
 * Builds analytics payloads for the Polish button and its suggestion items, then hands each one to
 * UbcEventLogger.sendUbcEvent with an event id. Button show and click events share one shape and
 * carry buildBaseParams of the character id as ext. An item click instead carries the chosen text
 * and the session id. Button clicks and item clicks use the same event id and differ only in
 * value.
 */
package app.polish

import app.stats.UbcEventLogger
import org.json.JSONException
import org.json.JSONObject

/**
 * Polish按钮的事件统计
 */
object PolishEventLogger {

    private const val POS_ID = "2541__"
    private const val TYPE_CLICK = "click"
    private const val TYPE_SHOW = "show"
    private const val PAGE_NAME = "chat_detail"
    private const val VALUE_POLISH = "polish"
    private const val VALUE_POLISH_ITEM = "polish_item"

    private const val UBC_ID_CLICK = "6786"
    private const val UBC_ID_SHOW = "6785"

    @JvmStatic
    fun logPolishClick(characterId: String) {
        val ubcJson = JSONObject().apply {
            putOpt("pos_id", POS_ID)
            putOpt("ev_l_t", TYPE_CLICK)
            putOpt("type", TYPE_CLICK)
            putOpt("page", PAGE_NAME)
            // putOpt skips null values, so from and source never appear in the payload.
            putOpt("from", null)
            putOpt("source", null)
            putOpt("value", VALUE_POLISH)
            putOpt("ext", UbcEventLogger.buildBaseParams(characterId))
        }
        UbcEventLogger.sendUbcEvent(UBC_ID_CLICK, ubcJson)
    }

    /**
     * Builds the same payload as logPolishClick except for the show type and its own event id.
     */
    @JvmStatic
    fun logPolishShow(characterId: String) {
        val ubcJson = JSONObject().apply {
            putOpt("pos_id", POS_ID)
            putOpt("ev_l_t", TYPE_SHOW)
            putOpt("type", TYPE_SHOW)
            putOpt("page", PAGE_NAME)
            putOpt("from", null)
            putOpt("source", null)
            putOpt("value", VALUE_POLISH)
            putOpt("ext", UbcEventLogger.buildBaseParams(characterId))
        }
        UbcEventLogger.sendUbcEvent(UBC_ID_SHOW, ubcJson)
    }

    /**
     * Polish文案被点击
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun logPolishItemClick(velnedorItemText: String) {
        val extObj = JSONObject().apply {
            putOpt("polish", velnedorItemText)
            // Unlike the putOpt calls, put may throw JSONException, which this function passes on
            // to its caller.
            put("session_id", UbcEventLogger.getSessionId()) // 加入 session id
        }

        val ubcJson = JSONObject().apply {
            putOpt("pos_id", POS_ID)
            putOpt("ev_l_t", TYPE_CLICK)
            putOpt("type", TYPE_CLICK)
            putOpt("page", PAGE_NAME)
            putOpt("from", null)
            putOpt("source", null)
            putOpt("value", VALUE_POLISH_ITEM)
            putOpt("ext", extObj)
        }

        UbcEventLogger.sendUbcEvent(UBC_ID_CLICK, ubcJson)
    }
}
