/*
 * Collects a flow and intercepts events whose type is 3, turning each into a visibility callback
 * on the component, while every other value goes unchanged to the downstream collector. The
 * wrapping collector reaches the component through its owner.
 */
package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import wd.SearchResultEvent

class CollectFlowLambda(
    private val flow: Flow<Any?>,
    private val component: SearchResultComponent
) {
    private class VisibilityCollector(
        private val owner: CollectFlowLambda,
        private val downstream: FlowCollector<Any?>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val event = value as SearchResultEvent
            if (event.type == 3) {
                // A null visible flag counts as not visible.
                owner.component.onVisibilityChange(event.visible == true)
                return
            }
            downstream.emit(value)
        }
    }

    suspend fun collectInto(collector: FlowCollector<Any?>) {
        flow.collect(VisibilityCollector(this@CollectFlowLambda, collector))
    }
}
