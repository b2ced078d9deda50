/*
 * Collects a flow of SearchResultEvent values, passes events of type 2 to the action handler with
 * the stored scope, and forwards the rest downstream unchanged. Handled events stop here and are
 * not emitted further.
 */
package com.baidu.newapp.search.component.searchresult

import hd.SearchResultHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import wd.SearchResultEvent

class SearchResultFlowCollect(
    private val flow: Flow<Any?>,
    private val action: SearchResultHandler,
    private val scope: CoroutineScope
) {
    private class ActionCollector(
        private val owner: SearchResultFlowCollect,
        private val downstream: FlowCollector<Any?>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if ((value as SearchResultEvent).type == 2) {
                owner.action.handle(value, owner.scope)
                return
            }
            downstream.emit(value)
        }
    }

    suspend fun collectInto(collector: FlowCollector<Any?>) {
        flow.collect(ActionCollector(this@SearchResultFlowCollect, collector))
    }

    /**
     * Lets an instance be called like a function with a collector; it only runs collectInto, so
     * both entry points behave the same.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) = collectInto(collector)
}
