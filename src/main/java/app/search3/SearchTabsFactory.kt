/*
 * Builds a new layout registry for each tab id and registers only the item layouts that tab shows.
 * An unknown id yields an empty registry.
 */
package app.search3

import app.view3.LayoutCollection

object SearchTabsFactory {

    fun createTabLayout(tabId: String, onItemClick: ((String) -> Unit)? = null): LayoutCollection {
        return LayoutRegistry().apply {
            when (tabId) {
                "author" -> registerAuthorView()
                "theater" -> registerTheaterItemView()
                "prompt" -> addPromptLayout(this)
                "all" -> {
                    registerTitleView()
                    // Only the combined tab passes the click callback on. It is wrapped so that a
                    // null callback is ignored when invoked.
                    registerFooterView(TabSelectCallback(onItemClick))
                    registerDividerView()
                    registerAuthorView()
                    registerCharacterView()
                    registerTheaterItemView()
                }
                "character" -> registerCharacterView()
            }
        }
    }
}
