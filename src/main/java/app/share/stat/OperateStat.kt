/*
 * Sends click and show analytics events under event id 6786. Each method adds the session id into
 * the caller's ext object, and for clicks the operate name too. It then wraps ext with fixed from,
 * type and value fields plus source and page, and passes the result to the UBCManager obtained
 * from ServiceLocator, logging the payload.
 */
package app.share.stat

import app.stats.UbcEventLogger
import com.baidu.ubc.UBCManager
import logging.Logger2
import org.json.JSONObject
import ui.ServiceLocator

object OperateStat {

    @JvmStatic
    fun reportOperate(source: String?, page: String?, value: String?, ext: JSONObject?) {
        // A non-null ext is the same object the caller passed, so it is written into directly and
        // gains operate_name and session_id; only a null ext gets a fresh object.
        val extData = ext ?: JSONObject()
        extData.put("operate_name", value)
        extData.put("session_id", UbcEventLogger.getSessionId())
        val data = JSONObject()
        try {
            data.put("from", "wantalk")
            data.put("source", source)
            data.put("page", page)
            data.put("type", "click")
            data.put("value", "operate_item")
            data.put("ext", extData)
        } catch (e: Throwable) {
            // Payload errors are ignored; the event is sent with what was set so far.
        }
        // With no UBCManager registered the method returns here, after the payload is built, so
        // neither the event nor the log line is produced.
        val ubc = ServiceLocator.get(UBCManager.SERVICE_REFERENCE) as UBCManager? ?: return
        ubc.onEvent("6786", data)
        Logger2.log("ShareStat", "id=6786, data=$data")
    }

    @JvmStatic
    fun reportShow(source: String?, page: String?, ext: JSONObject?) {
        val extData = ext ?: JSONObject()
        extData.put("session_id", UbcEventLogger.getSessionId())
        val data = JSONObject()
        try {
            data.put("from", "wantalk")
            data.put("source", source)
            data.put("page", page)
            data.put("type", "show")
            data.put("value", "operate")
            data.put("ext", extData)
        } catch (e: Throwable) {
            // Payload errors are ignored; the event is sent with what was set so far.
        }
        val ubc = ServiceLocator.get(UBCManager.SERVICE_REFERENCE) as UBCManager? ?: return
        ubc.onEvent("6786", data)
        Logger2.log("ShareStat", "id=6786, data=$data")
    }
}
