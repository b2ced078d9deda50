/*
 * Collects the upstream flow through a ResetAllCollector that reads this object's component to
 * reset its tabs.
 */
package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResetAllLambda(
    private val upstream: Flow<Any?>,
    val component: SearchResultComponent
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        upstream.collect(ResetAllCollector(this, collector))
    }
}
