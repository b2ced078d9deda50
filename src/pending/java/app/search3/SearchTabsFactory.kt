package app.search3

import app.view3.LayoutCollection

object SearchTabsFactory {

    fun createTabLayout(tabId: String, onItemClick: ((String) -> Unit)? = null): LayoutCollection {
        return LayoutRegistry().apply {
            // Registration order decides each layout's index, and an unmatched tab id leaves the
            // registry empty.
            when (tabId) {
                "author" -> registerAuthorView(this)
                "theater" -> registerTheaterItemView(this)
                "prompt" -> addPromptLayout(this)
                "all" -> {
                    registerTitleView(this)
                    // Wrapping the callback lets a null onItemClick pass as a no-op.
                    registerFooterView(this, TabSelectCallback(onItemClick))
                    registerDividerView(this)
                    registerAuthorView(this)
                    registerCharacterView(this)
                    registerTheaterItemView(this)
                }
                "character" -> registerCharacterView(this)
            }
        }
    }
}
