/*
 * Logs a result-page tab switch as a click event, adding the tab id and query to the base
 * parameters.
 */
package searchstat

import app.stats.UbcEventLogger

/** Statistics of the search result page. */
object SearchStat {
    fun onTabSwitched(tabId: String, query: String) {
        UbcEventLogger.sendClickEvent(
            page = "search_result", value = "tab_switch",
            ext = UbcEventLogger.buildBaseParams().put("tab", tabId).put("query", query)
        )
    }
}
