package stats

import app.list.model.ItemModel
import com.baidu.ubc.UBCManager
import org.json.JSONObject
import ui.ServiceLocator
import xb0.SessionHolder

/**
 * Click events of the discovery page, sent through the UBC stats service.
 */
object StatisticsUtils {
    private const val CLICK_EVENT_ID = "6786"

    /** The ext of a card click: the session, and the card's id and name when it has them. */
    fun buildExt(card: ItemModel): JSONObject {
        val json = card.toJson()
        return JSONObject().apply {
            put("session_id", SessionHolder.session.getSessionId())
            putOpt("character_id", json.optString("id").takeIf { it.isNotEmpty() })
            putOpt("name", json.optString("name").takeIf { it.isNotEmpty() })
        }
    }

    fun report(page: String, type: String, ext: JSONObject? = null, value: String = "") {
        val data = JSONObject()
        data.put("type", type)
        data.put("from", "wantalk")
        data.put("page", page)
        data.put("value", value)
        data.putOpt("ext", ext)
        ServiceLocator.getService<UBCManager?>(UBCManager.SERVICE_REFERENCE)?.onEvent(CLICK_EVENT_ID, data)
    }
}
