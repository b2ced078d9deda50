package app.flow

import app.delegate.LoadNoMore
import app.search5.Response2
import app.search6.replaceSearchTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

/**
 * Implements a suspend function type, so an instance is called directly with a response flow and a
 * trigger response.
 */
class EventPipelineLambda(val tabManager: TabManager) : suspend (Flow<Response2>, Response2) -> Unit {

    override suspend fun invoke(loadResponses: Flow<Response2>, searchTrigger: Response2) {
        // Each stage passes the same response on unchanged, so for every emitted element the tab
        // replacement, status update and fragment dispatch run in that order.
        val pipeline = loadResponses
            .map {
                replaceSearchTab(it.tabId, it.query)
                it
            }.map {
                // "all" addresses every tab at once
                if (it.tabId == "all") {
                    // A status is written for every id in tabIds.
                    tabManager.tabIds.forEach { id ->
                        tabManager.putQueryStatus(id, TabQueryStatus(it.query, 1))
                    }
                } else {
                    tabManager.putQueryStatus(it.tabId,
                        TabQueryStatus(it.query, 1))
                }
                it
            }
            .map {
                if (it.tabId == "all") {
                    tabManager.fragments.forEach { fragment ->
                        fragment.dispatchIntent(LoadNoMore)
                    }
                } else {
                    // The safe call skips an id that has no fragment.
                    tabManager.getFragment(it.tabId)?.dispatchIntent(LoadNoMore)
                }
                it
            }
        // launchIn starts collecting in the manager's scope and returns at once, so invoke does
        // not wait for any response; cancelling that scope stops the pipeline.
        pipeline.launchIn(tabManager.scope)
    }
}
