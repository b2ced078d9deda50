/*
 * Forwards each received value unchanged to the wrapped downstream collector, suspending until
 * that collector's emit returns.
 */
package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.FlowCollector

class SuspendCollectAltForwarder(
    private val owner: SuspendCollectAltLambda,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
