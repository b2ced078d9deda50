package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes the upstream values through, storing the selection's page data for the selected tab, or for every tab when "all" is selected. */
class TabStoreLambda(
    val flow: Flow<Any?>,
    val component: SearchResultComponent
) {

    /**
     * Collects the upstream through a TabStoreCollector that forwards to the given collector,
     * suspending until the upstream completes.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) =
        flow.collect(TabStoreCollector(this, collector))
}
