/*
 * Each collection of this flow collects the source again through MappingCollector, which turns
 * every emitted state into the component's resolved tab value.
 */
package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val source: Flow<Any?>,
    private val component: SearchResultComponent
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(MappingCollector(collector, component))
    }
}
