package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes the upstream events through, resetting the tab state to `NoTabSelection` unless it already is. */
class TabSwitchLambda(
    val flow: Flow<Any?>,
    val component: SearchResultComponent
) {

    /**
     * Collects the upstream through a TabSwitchCollector that forwards to the given collector,
     * suspending until the upstream completes.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) =
        flow.collect(TabSwitchCollector(this, collector))
}
