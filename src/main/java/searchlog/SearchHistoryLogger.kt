/*
 * Reports search-page statistics through UbcEventLogger, with every event carrying the same page
 * name and the base parameters. Display, show and click events are told apart by their value, and
 * the three delete clicks share one helper that adds nothing further.
 */
package searchlog

import app.stats.UbcEventLogger
import org.json.JSONObject

/**
 * Statistics of the search page: its show, the searched words and the history area's clicks.
 */
object SearchHistoryLogger {
    private const val PAGE = "search_page"

    fun logPageShow() {
        UbcEventLogger.sendDisplayEvent(page = PAGE, ext = UbcEventLogger.buildBaseParams())
    }

    fun logShow() {
        UbcEventLogger.sendShowEvent(page = PAGE, value = "search_box", ext = UbcEventLogger.buildBaseParams())
    }

    fun logSearch(query: String) {
        UbcEventLogger.sendClickEvent(page = PAGE, value = "search", ext = UbcEventLogger.buildBaseParams().put("query", query))
    }

    fun historyShow() {
        UbcEventLogger.sendShowEvent(page = PAGE, value = "history", ext = UbcEventLogger.buildBaseParams())
    }

    fun tagClick(tag: String) {
        // The tag text goes under the same "query" key that logSearch uses.
        UbcEventLogger.sendClickEvent(page = PAGE, value = "history_tag", ext = UbcEventLogger.buildBaseParams().put("query", tag))
    }

    fun tagDeleteClick() = click("history_tag_delete")

    fun deleteClick() = click("history_delete")

    fun deleteAllClick() = click("history_delete_all")

    private fun click(value: String) {
        UbcEventLogger.sendClickEvent(page = PAGE, value = value, ext = UbcEventLogger.buildBaseParams())
    }
}
