package resulttab

import app.delegate.LoadEmpty
import app.delegate.LoadError
import app.delegate.LoadIdle
import app.delegate.LoadSuccess
import app.delegate.SearchRequest
import app.delegate.SearchResultState
import app.search3.SearchResultBuilder
import app.search3.SearchResultFragment
import app.search5.SearchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The result pages of the search tabs, each with the query it last loaded; a search loads the query into its tab's
 * page from the API server.
 */
class TabCacheManager(
    private val caches: LinkedHashMap<String, TabCache>,
    @Suppress("unused") private val state: MutableStateFlow<SearchResultState>,
    private val scope: CoroutineScope,
) {
    class TabCache {
        var fragment: SearchResultFragment? = null
        var query: String = ""

        /** A search that came before the tab's page was made; the page runs it once it exists. */
        var pending: SearchRequest? = null
    }

    private val repository = SearchRepository()
    private var tabName = ""

    fun setTabName(tabName: String) {
        this.tabName = tabName
    }

    fun addTab(tabId: String) {
        caches.getOrPut(tabId) { TabCache() }
        repository.initTabs(caches.keys.toList())
    }

    fun putFragment(tabId: String, fragment: SearchResultFragment) {
        val cache = caches.getOrPut(tabId) { TabCache() }
        cache.fragment = fragment
        cache.pending?.let {
            cache.pending = null
            search(it)
        }
    }

    fun getTabCache(tabId: String): TabCache? = caches[tabId]

    /** A tab searches again unless it already holds this query's results. */
    fun shouldSearch(query: String, tabId: String): Boolean = caches[tabId]?.query != query

    fun search(request: SearchRequest) {
        val cache = caches.getOrPut(request.tabId) { TabCache() }
        cache.query = request.query
        val page = cache.fragment
        if (page == null) {
            cache.pending = request
            return
        }
        scope.launch {
            // A new query starts from an empty page that shows loading.
            if (request.offset == 0) {
                page.dispatchIntent(LoadIdle)
                page.dispatchIntent(LoadEmpty)
            }
            val response = repository.loadResults(request.query, request.tabId, request.offset)
            // Only the answer to the tab's latest query is shown.
            if (cache.query != request.query) return@launch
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
        caches.clear()
        repository.clearCache()
    }
}
