/*
 * Collects a flow of SearchResultEvent values, hands events of type 1 to the handler along with
 * the stored coroutine scope, and forwards all other events downstream. A handled event is
 * consumed, so collectors further down never see it.
 */
package com.baidu.newapp.search.component.searchresult

import hd.SearchResultHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import wd.SearchResultEvent

class HandleFlowLambda(
    private val flow: Flow<Any?>,
    private val handler: SearchResultHandler,
    private val scope: CoroutineScope
) {
    private class HandleCollector(
        private val owner: HandleFlowLambda,
        private val downstream: FlowCollector<Any?>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A null or non-event value makes this cast throw and ends collection with that
            // exception.
            if ((value as SearchResultEvent).type == 1) {
                owner.handler.handle(value, owner.scope)
                return
            }
            downstream.emit(value)
        }
    }

    suspend fun collectInto(collector: FlowCollector<Any?>) {
        flow.collect(HandleCollector(this@HandleFlowLambda, collector))
    }
}
