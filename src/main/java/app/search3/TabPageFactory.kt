/*
 * Creates the search result page for a tab. It first builds the tab's layout collection, then
 * constructs the fragment and sets its empty-state text from a string resource chosen per tab.
 * Unknown tab ids return null, but the layout collection is still built first.
 */
package app.search3

import appcontext.AppContextHolder

object TabPageFactory {

    fun createTab(tabId: String, tabSelectCallback: ((String) -> Unit)?): SearchResultFragment? {
        val layoutCollection = SearchTabsFactory.createTabLayout(tabId, tabSelectCallback)
        return when (tabId) {
            "all" -> {
                // The combined tab passes false as the third constructor argument and turns off
                // load-more, while the per-type tabs keep both at their defaults.
                SearchResultFragment("all", layoutCollection, false).apply {
                    setLoadMoreEnabled(false)
                    showEmptyTips(AppContextHolder.getAppContext().getString(2131560765))
                }
            }
            "author" -> {
                SearchResultFragment(tabId, layoutCollection).apply {
                    showEmptyTips(AppContextHolder.getAppContext().getString(2131560762))
                }
            }
            "theater" -> {
                SearchResultFragment(tabId, layoutCollection).apply {
                    showEmptyTips(AppContextHolder.getAppContext().getString(2131560764))
                }
            }
            "character" -> {
                SearchResultFragment(tabId, layoutCollection).apply {
                    showEmptyTips(AppContextHolder.getAppContext().getString(2131560763))
                }
            }
            "prompt" -> {
                SearchResultFragment(tabId, layoutCollection).apply {
                    showEmptyTips(AppContextHolder.getAppContext().getString(2131560450))
                }
            }
            else -> null
        }
    }
}
