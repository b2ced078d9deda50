package ff0

import org.json.JSONObject
import stats.StatisticsUtils
import xb0.SessionHolder

/** The ext naming the page an item was shown on, with the current session. */
fun pageSourceOf(pageId: String?): JSONObject = JSONObject().apply {
    put("session_id", SessionHolder.session.getSessionId())
    if (!pageId.isNullOrEmpty()) put("source", pageId)
}

/** Reports a click at a position of a page. */
fun reportPageStat(pageId: String, position: String, extras: JSONObject? = null) {
    StatisticsUtils.report(page = pageId, type = "click", ext = extras, value = position)
}
