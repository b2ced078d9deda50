/*
 * Forwards each upstream value downstream, but when the selected tab id is "all", first
 * deactivates every TabView in the component's tab container.
 */
package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.FlowCollector
import od.SelectionState
import od.SkippableResult
import od.TabAction
import rd.TabView

class ResetAllCollector(
    private val owner: ResetAllLambda,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val result = value as SkippableResult
        // The cast requires a TabSelection; any other selection state throws before reaching
        // downstream.
        if ((result.selection as SelectionState.TabSelection).tabId == "all") {
            for (tab in owner.component.tabContainer.allTabs()) {
                (tab as? TabView)?.applyAction(TabAction.DeactivateAction)
            }
        }
        downstream.emit(value)
    }
}
