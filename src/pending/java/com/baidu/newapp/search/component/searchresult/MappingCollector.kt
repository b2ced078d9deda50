/*
 * Replaces each search-result state with what the component's tab registry resolves from its
 * selected tab, and emits only that result downstream.
 */
package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.FlowCollector
import resultstate.SkippableResult
import resultstate.TabSelection
import tabdata.TabIdRegistry

class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val component: SearchResultComponent
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Both casts throw ClassCastException and end collection if the value is not a
        // SkippableResult or its tab state is not Selected.
        val state = value as SkippableResult
        val tab = state.tabState as TabSelection.Selected
        // 按当前 tab 信息解析后再发送给下游
        val tabId = component.tabIdRegistry.resolveTab(tab.name, tab.tabId, tab.index)
        downstream.emit(tabId)
    }
}
