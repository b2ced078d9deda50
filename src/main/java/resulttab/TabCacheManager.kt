package resulttab

import app.delegate.LoadEmpty
import app.delegate.LoadError
import app.delegate.LoadIdle
import app.delegate.LoadSuccess
import app.delegate.SearchRequest
import app.flow.TabManager
import app.flow.TabQueryStatus
import app.search3.SearchResultBuilder
import app.search3.SearchResultFragment
import app.search5.SearchRepository
import kotlinx.coroutines.launch

/**
 * Loads the search tabs' results: a search loads the query into its tab's page from the API server. The pages and
 * the query each tab last loaded are kept by [TabManager].
 */
class TabCacheManager(private val tabs: TabManager) {
    /** Searches that came before their tab's page was made; a page runs its search once it exists. */
    private val pending = mutableMapOf<String, SearchRequest>()

    private val tabIds = mutableListOf<String>()
    private val repository = SearchRepository()
    private var tabName = ""

    fun setTabName(tabName: String) {
        this.tabName = tabName
    }

    fun addTab(tabId: String) {
        if (tabId !in tabIds) tabIds.add(tabId)
        // A new tab holds the empty query, with nothing to load.
        if (tabs.getQueryStatus(tabId) == null) tabs.putQueryStatus(tabId, TabQueryStatus("", 0))
        repository.initTabs(tabIds)
    }

    fun putFragment(tabId: String, fragment: SearchResultFragment) {
        tabs.addFragment(tabId, fragment)
        pending.remove(tabId)?.let { search(it) }
    }

    fun getTabCache(tabId: String): TabQueryStatus? = tabs.getQueryStatus(tabId)

    /** A tab searches again unless it already holds this query's results. */
    fun shouldSearch(query: String, tabId: String): Boolean = tabs.isQueryChanged(query, tabId)

    fun search(request: SearchRequest) {
        tabs.putQueryStatus(request.tabId, TabQueryStatus(request.query, 1))
        val page = tabs.getFragment(request.tabId)
        if (page == null) {
            pending[request.tabId] = request
            return
        }
        tabs.scope.launch {
            // A new query starts from an empty page that shows loading.
            if (request.offset == 0) {
                page.dispatchIntent(LoadIdle)
                page.dispatchIntent(LoadEmpty)
            }
            val response = repository.loadResults(request.query, request.tabId, request.offset)
            // Only the answer to the tab's latest query is shown.
            if (tabs.isQueryChanged(request.query, request.tabId)) return@launch
            val filters = response.result
            if (response.status != 0 || filters == null) {
                page.dispatchIntent(LoadError)
                return@launch
            }
            val (items, hasMore) = when (request.tabId) {
                "character" -> SearchResultBuilder.characterSearchItems(filters, request.query) to filters.character.hasMore
                "theater" -> SearchResultBuilder.theaterSearchItems(filters, request.query) to filters.theater.hasMore
                "author" -> SearchResultBuilder.authorSearchItems(filters, request.query) to filters.author.hasMore
                else -> SearchResultBuilder.buildSearchItems(filters, request.tabId, request.query) to false
            }
            if (items.isEmpty()) {
                page.dispatchIntent(LoadIdle)
            } else {
                page.dispatchIntent(LoadSuccess(items, hasMore, request.offset + items.size))
            }
        }
    }

    fun release() {
        tabs.clearFragments()
        pending.clear()
        repository.clearCache()
    }
}
