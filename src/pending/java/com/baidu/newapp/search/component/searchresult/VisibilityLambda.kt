/*
 * Collects the upstream flow through a VisibilityCollector, so invisible results only hide the
 * view while visible ones continue downstream.
 */
package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VisibilityLambda(
    private val upstream: Flow<Any?>,
    val component: SearchResultComponent
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        upstream.collect(VisibilityCollector(component, collector))
    }
}
