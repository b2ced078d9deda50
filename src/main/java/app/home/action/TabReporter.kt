/*
 * Reports bottom-bar and create clicks through UbcEventLogger: each method turns a tab id into a
 * page name, adds one key to the base parameters and sends one click event.
 */
package app.home.action

import app.stats.UbcEventLogger

object TabReporter {
    /**
     * Maps a tab id to the value sent under bottom_bar, and unknown ids give an empty string.
     */
    @JvmStatic
    private fun normalizeTab(tabId: String): String {
        return when (tabId) {
            "chat" -> "chat"
            "discovery" -> "discover"
            "my" -> "my"
            "discovery_two" -> "discover_2"
            else -> ""
        }
    }

    /**
     * Maps a tab id to the reported page name, and any unlisted id yields an empty page name.
     */
    @JvmStatic
    fun tabPageName(tabId: String): String {
        return when (tabId) {
            "chat" -> "chat_page"
            "discovery" -> "discover_page"
            "my" -> "my_page"
            "discovery_two" -> "discover_2_page"
            else -> ""
        }
    }

    @JvmStatic
    fun reportBottomBarCreate(lastTabId: String) {
        val pageName = tabPageName(lastTabId)
        val extStr = UbcEventLogger.buildBaseParams().apply {
            put("bottom_bar", "create")
        }

        UbcEventLogger.sendClickEvent(page = pageName, value = "bottom_bar", ext = extStr)
    }

    @JvmStatic
    fun reportCreateCharacter(currentTabId: String) {
        val pageName = tabPageName(currentTabId)
        val extStr = UbcEventLogger.buildBaseParams().apply {
            put("create_tab", "create_character")
        }

        UbcEventLogger.sendClickEvent(page = pageName, value = "create", ext = extStr)
    }

    /**
     * Differs from reportCreateCharacter only in the create_tab value.
     */
    @JvmStatic
    fun reportCreateTheater(currentTabId: String) {
        val pageName = tabPageName(currentTabId)
        val extStr = UbcEventLogger.buildBaseParams().apply {
            put("create_tab", "create_theater")
        }

        UbcEventLogger.sendClickEvent(page = pageName, value = "create", ext = extStr)
    }

    /**
     * The page comes from the tab being left and the value from the new one, so switching from
     * chat to discovery_two sends page chat_page with bottom_bar discover_2.
     */
    @JvmStatic
    fun reportBottomBarSwitch(currentTabId: String, lastTabId: String) {
        val targetTabName = normalizeTab(currentTabId)
        val pageName = tabPageName(lastTabId)
        val extStr = UbcEventLogger.buildBaseParams().apply {
            put("bottom_bar", targetTabName)
        }

        UbcEventLogger.sendClickEvent(page = pageName, value = "bottom_bar", ext = extStr)
    }
}
