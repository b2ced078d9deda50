/*
 * Wraps an upstream flow so that collecting it passes each value through a HistoryQueryCollector
 * built around the downstream collector.
 */
package com.baidu.newapp.search.component.searchhistory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchHistoryComponent {

    /**
     * 用 HistoryQueryCollector 收集上游流的协程
     */
    class HistoryFlowCollector(
        private val flow: Flow<Any>,
        private val component: SearchHistoryComponent
    ) : suspend (FlowCollector<Any>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any>) {
            // Suspends until the upstream flow completes; each invoke builds a new wrapper.
            flow.collect(HistoryQueryCollector(this@HistoryFlowCollector, collector))
        }
    }
}
