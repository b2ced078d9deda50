/*
 * Loads search results per tab and keeps, for each tab type, an LRU map from query word to a
 * timestamp that is sent as the request's queryId. buildEntry calls refreshTimestamp before each
 * request, so a word already stored for a tab reuses its timestamp while a new word gets the
 * current time. initTabs must run first for the "all" tab to reach the other tabs, and clearCache
 * drops every tab's map.
 */
package app.search5

import androidx.collection.LruCache
import appcontext.AppContextHolder
import com.baidu.android.util.connect.NetWorkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchRepository {
    /**
     * Keyed by tab type; each LruCache holds at most 20 words.
     */
    private val caches = mutableMapOf<String, LruCache<String, Long>>()

    fun clearCache() {
        caches.clear()
    }

    fun refreshTimestamp(word: String, type: String): Long {
        val cacheTimestamp = caches[type]?.get(word)
        // A stored value of 0 or less counts as absent and is replaced with the current time.
        val timestamp = if (cacheTimestamp == null || cacheTimestamp <= 0) {
            System.currentTimeMillis()
        } else {
            cacheTimestamp
        }
        // the "all" tab hands its timestamp to every known tab
        if (type == "all") {
            // Only maps that already exist are updated, so no map is created for "all" itself, and
            // before initTabs the word is stored nowhere.
            caches.forEach { entry ->
                entry.value.put(word, timestamp)
            }
        } else {
            // Any other type gets a 20-entry map created on first use.
            val caches = caches[type] ?: LruCache<String, Long>(20)
            caches.put(word, timestamp)
            this.caches[type] = caches
        }
        return timestamp
    }

    fun initTabs(tabIds: List<String>) {
        // Replaces any existing map for each id, discarding the timestamps stored in it.
        tabIds.forEach { name ->
            caches[name] = LruCache(20)
        }
    }

    suspend fun loadResults(query: String, type: String, offset: Int): Response2 {
        // When offline, this returns code 2 without sending a request; otherwise it returns code 0
        // even when filters is null.
        if (!NetWorkUtils.isConnected(AppContextHolder.context)) {
            return Response2(2, type, query)
        }
        // The request runs on the IO dispatcher, and the response is built on Main.
        val filters = withContext(Dispatchers.IO) {
            requestSearch(buildEntry(query, type, offset))
        }
        return withContext(Dispatchers.Main) {
            Response2(0, type, query, filters)
        }
    }

    fun buildEntry(query: String, type: String, offset: Int): SearchRequest {
        val searchData = SearchRequest()
        searchData.setWord(query)
        searchData.queryId = refreshTimestamp(query, type)
        searchData.setTypeName(type)
        searchData.offset = offset
        return searchData
    }
}
