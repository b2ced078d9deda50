/*
 * Collects the upstream flow through a TabChangeCollector built from this object and the caller's
 * downstream collector.
 */
package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectLambda(
    private val upstream: Flow<Any?>,
    val component: SearchResultComponent
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        upstream.collect(TabChangeCollector(this, collector))
    }
}
