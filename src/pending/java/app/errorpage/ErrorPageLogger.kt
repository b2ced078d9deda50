/*
 * Builds analytics events for the error page's recommendation and hot-list modules and sends them
 * through the UBC manager. Each report method passes an event type and optional values to
 * sendEvent. sendEvent gets the manager from ServiceLocator, builds a JSON payload with fixed
 * from, page and plat fields plus any optional source, index, type and search id, and submits it
 * under one fixed event id.
 */
package app.errorpage

import com.baidu.searchbox.config.AppConfig
import com.baidu.searchbox.ng.errorview.rec.model.RecLogExt
import com.baidu.searchbox.ng.errorview.rec.model.RecResponseData
import com.baidu.ubc.UBCManager
import org.json.JSONException
import org.json.JSONObject
import ui.ServiceLocator

object ErrorPageLogger {

    fun reportPageView(data: RecResponseData) {
        val rsrgCount = data.rsrgData?.itemList?.size ?: 0
        val hotCount = data.hotListBean?.items?.size ?: 0
        // No page view is sent when both lists are empty or missing.
        if (rsrgCount == 0 && hotCount == 0) return
        // p1 carries only the recommendation count. For example, 0 recommendations and 5 hot items
        // leave p1 null and set p2 to "hot".
        val moduleCount = if (rsrgCount != 0) rsrgCount else null
        val lttype = when {
            rsrgCount != 0 && hotCount != 0 -> "all"
            rsrgCount != 0 -> "recommend"
            else -> "hot"
        }
        sendEvent("c_pv", data.extLog, p1 = moduleCount, extType = lttype)
    }

    fun reportRecSearchClick(ext: RecLogExt?, index: Int) {
        sendEvent("rs_se_clk", ext, p1 = index)
    }

    fun reportHotClick(ext: RecLogExt?, index: Int) {
        sendEvent("hot_clk", ext, p1 = index)
    }

    fun reportHotMoreClick(ext: RecLogExt?) {
        sendEvent("hotmore_clk", ext)
    }

    private fun sendEvent(
        type: String,
        ext: RecLogExt?,
        p1: Int? = null,
        extType: String? = null,
    ) {
        val ubc = ServiceLocator.get(UBCManager.SERVICE_REFERENCE) as UBCManager
        val jsonObject = JSONObject()
        // A JSONException stops the filling of the payload, but the event is still sent with the
        // fields put before the failure.
        try {
            jsonObject.put("from", "search_act")
            jsonObject.put("page", "err_page")
            jsonObject.put("type", type)
            if (ext?.originSa != null) {
                jsonObject.put("source", ext.originSa)
            }
            val extJson = JSONObject()
            if (p1 != null) {
                // Counts and indexes are sent as strings, so index 3 becomes "3".
                extJson.put("p1", p1.toString())
            }
            if (extType != null) {
                extJson.put("p2", extType)
            }
            if (ext?.lid != null) {
                extJson.put("search_id", ext.lid)
            }
            extJson.put("plat", "0")
            jsonObject.put("ext", extJson)
        } catch (e: JSONException) {
            if (AppConfig.isDebug()) {
                e.printStackTrace()
            }
        }
        ubc.onEvent("5931", jsonObject)
    }
}
