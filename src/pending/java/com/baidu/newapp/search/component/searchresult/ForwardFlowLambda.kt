/*
 * Collects a flow of SkippableResult values and forwards each to the downstream collector unless
 * its skip flag is set. The flag is stored on the emitted object and reset here, so the same
 * instance emitted again later passes through.
 */
package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import od.SkippableResult

class ForwardFlowLambda(
    private val flow: Flow<Any?>
) {
    private class ForwardingCollector(
        private val owner: ForwardFlowLambda,
        private val downstream: FlowCollector<Any?>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Any value that is not a SkippableResult, null included, makes this cast throw and
            // ends collection.
            val skippableResult = value as SkippableResult
            // A set flag swallows exactly one emission and is then cleared
            if (skippableResult.skipNextEmit) {
                skippableResult.skipNextEmit = false
                return
            }
            downstream.emit(value)
        }
    }

    suspend fun collectInto(collector: FlowCollector<Any?>) {
        flow.collect(ForwardingCollector(this@ForwardFlowLambda, collector))
    }
}
