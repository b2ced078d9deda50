/*
 * Does the same relay as SuspendCollectAltLambda, but invoke is an operator, so an instance can be
 * called like a function with a collector.
 */
package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuspendCollectLambda(
    private val flow: Flow<Any?>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(SuspendCollectLambdaForwarder(this, collector))
    }
}
