/*
 * Collects the upstream flow through a HideCollector that reads this object's component to hide
 * the result view.
 */
package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HideLambda(
    private val upstream: Flow<Any?>,
    val component: SearchResultComponent
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        upstream.collect(HideCollector(this, collector))
    }
}
