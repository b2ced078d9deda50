/*
 * Keeps search result fragments keyed by tab id next to a state flow of search result state, and
 * records for each type name the last query and a status so callers can decide whether a tab must
 * reload. The current fragment is found through the flow's current tab, and state updates replace
 * the whole value.
 */
package app.flow

import app.delegate.SearchResultState
import app.search3.SearchResultFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class TabManager(private val fragmentMap: MutableMap<String, SearchResultFragment>,
                 private val _resultStateFlow: MutableStateFlow<SearchResultState>,
                 val scope: CoroutineScope
){
    var currentType: String = "all"
    private val stateFlow: StateFlow<SearchResultState> = _resultStateFlow.asStateFlow()
    private val queryStatuses :MutableMap<String, TabQueryStatus> = mutableMapOf()
    // State captured once at construction time
    private val currentState : SearchResultState = stateFlow.value
    fun addFragment(tabId: String, fragment: SearchResultFragment) {
        fragmentMap[tabId] = fragment
    }
    fun clearFragments() {
        fragmentMap.clear()
    }
    fun needsReload(query: String, typeName: String ,reloadLevel: Int): Boolean {

        // An empty query always yields false, even when forced; otherwise, with no recorded status
        // the null query differs, giving true; with recorded {"a", 1} and query "a" it is true,
        // with {"a", 0} false, and any other status false.
        return query.isNotEmpty() &&
                when {
                    reloadLevel > 0 -> return true // 强制 reload
                    queryStatuses[typeName]?.query != query -> true
                    queryStatuses[typeName]?.status == 0 -> false
                    queryStatuses[typeName]?.status == 1 -> true
                    else -> false
                }

    }
    fun isQueryChanged(query: String, typeName: String): Boolean {
        // A type with no recorded status counts as changed.
        return queryStatuses[typeName]?.query != query
    }
    fun getFragment(tabId: String): SearchResultFragment? {
        return fragmentMap[tabId]
    }
    /**
     * These are live views of the map, so later adds or a clear show through them.
     */
    val fragments: Collection<SearchResultFragment>
        get() = fragmentMap.values
    val tabIds: Set<String>
        get() = fragmentMap.keys
    fun getCurrentFragment(): SearchResultFragment? {
        // Null when the current tab has no registered fragment.
        return fragmentMap[stateFlow.value.currentTab]
    }
    fun getCurrentState(): SearchResultState {
        return stateFlow.value
    }
    fun getQueryStatus(typeName: String): TabQueryStatus? {
        return queryStatuses[typeName]
    }
    fun updateState(value: SearchResultState) {
        _resultStateFlow.update { value }
    }
    fun putQueryStatus(typeName:String, status: TabQueryStatus) {
        queryStatuses[typeName] = status
    }
}
