/*
 * Collects the held flow through a forwarder that relays every value to the caller's collector, so
 * invoke suspends until the flow completes.
 */
package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuspendCollectAltLambda(
    private val flow: Flow<Any?>
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(SuspendCollectAltForwarder(this, collector))
    }
}
