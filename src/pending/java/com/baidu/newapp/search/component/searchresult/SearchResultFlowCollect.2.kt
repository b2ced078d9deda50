package com.baidu.newapp.search.component.searchresult

import hd.SearchResultHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import wd.SearchResultEvent

class SearchResultFlowCollect(
    private val flow: Flow<SearchResultEvent>,
    private val action: SearchResultHandler,
    private val scope: CoroutineScope,

    ) {
    /**
     * Suspends until the upstream flow completes; each call wraps collector in a new
     * ActionCollector, and scope is only handed on.
     */
    suspend operator fun invoke(collector: FlowCollector<SearchResultEvent>) {
        flow.collect(
            ActionCollector(
                action = action,
                scope = scope,
                downstream = collector
            )
        )
    }
}
