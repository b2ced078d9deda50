package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes the upstream values through, activating the selected tab's view when it has results and deactivating it otherwise. */
class TabFlowLambda(
    val flow: Flow<Any?>,
    val component: SearchResultComponent
) {

    /**
     * Collects the upstream through a TabFlowCollector that forwards to the given collector,
     * suspending until the upstream completes.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) =
        flow.collect(TabFlowCollector(this, collector))
}
