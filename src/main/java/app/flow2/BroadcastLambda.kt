/*
 * Relays every item of the wrapped flow to the collector, first recording TabQueryStatus(query, 2)
 * for its tab, or for each tab in the cache registry when tabId is "all".
 */
package app.flow2

import app.flow.TabManager
import app.flow.TabQueryStatus
import app.search5.Response2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BroadcastLambda(val flow: Flow<Any>, val cacheRegistry: TabManager, val registry: TabManager) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        flow.collect { value ->
            val item = value as Response2
            if (item.tabId == "all") {
                // "all" updates the status of every cached tab
                cacheRegistry.tabIds.forEach { id ->
                    cacheRegistry.putQueryStatus(id, TabQueryStatus(item.query, 2))
                }
            } else {
                registry.putQueryStatus(item.tabId, TabQueryStatus(item.query, 2))
            }
            // The item is emitted only after its status has been stored.
            collector.emit(value)
        }
    }
}
