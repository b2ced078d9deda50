/*
 * Provides localized search tab labels read once from app resources, plus fixed tab id strings.
 */
package app.service

import com.wantalk.dralatec.R

import appcontext.AppContextHolder

class SearchTabConfig {
    /**
     * The companion loads on first access of any member, so AppContextHolder must already hold a
     * context by then; the labels then stay as they were read.
     */
    companion object TabLabels {
        /**
         * A plain initializer here would run before allTabLabel below is set, so the getter reads
         * it at call time instead.
         */
        val allTab: String
            get() = allTabLabel

        val characterTab: String
            get() = characterTabLabel

        val authorTab: String
            get() = authorTabLabel

        val theaterTab: String
            get() = theaterTabLabel

        /** The tab ids the search results are fetched and shown under. */
        fun characterTabId() = "character"

        fun theaterTabId() = "theater"

        fun authorTabId() = "author"

        private val allTabLabel =
            AppContextHolder.getAppContext().resources.getString(R.string.search_result_tab_all)
        private val promptTabLabel =
            AppContextHolder.getAppContext().resources.getString(R.string.search_result_tab_prompt)
        private val characterTabLabel =
            AppContextHolder.getAppContext().resources.getString(R.string.search_result_tab_character)
        private val authorTabLabel =
            AppContextHolder.getAppContext().resources.getString(R.string.dralatec_result_tab_author)
        private val theaterTabLabel =
            AppContextHolder.getAppContext().resources.getString(R.string.dralatec_result_tab_theater)
    }
}
