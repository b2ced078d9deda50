/*
 * Runs a collection of the source flow in which the caller's collector receives only the events
 * the filter forwards.
 */
package com.baidu.newapp.search.component.searchresult

import hd.SearchResultHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import wd.SearchResultEvent

class SearchResultFilterFlow(
    private val flow: Flow<SearchResultEvent>,
    private val action: SearchResultHandler,
    private val scope: CoroutineScope,

    ) {
    suspend operator fun invoke(collector: FlowCollector<SearchResultEvent>) {
        // Suspends until the source flow completes, and each call wraps the collector in a new
        // filter.
        flow.collect(
            SearchResultFilterCollector(
                action = action,
                scope = scope,
                downstream = collector
            )
        )
    }
}
