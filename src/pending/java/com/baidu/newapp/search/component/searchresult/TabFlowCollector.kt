/*
 * Toggles the view of each incoming tab selection's tab, then forwards the value unchanged
 * downstream. Each value must be a SkippableResult whose state is a TabSelection, or the casts
 * throw ClassCastException.
 */
package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.FlowCollector

import od.ActivateAction
import od.DeactivateAction
import od.SkippableResult
import od.TabSelection

class TabFlowCollector(
    private val owner: TabFlowLambda,
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val result = value as SkippableResult
        val tabSelection = result.state as TabSelection
        owner.component.apply {
            // Only a tab other than "all" with a count above zero is activated. "all", or a count
            // of zero or less, deactivates the view, and a tab without a view is skipped.
            if (tabSelection.id != "all" && tabSelection.count > 0) {
                tabManager.tabView(tabSelection.id)?.applyAction(ActivateAction)
            } else {
                tabManager.tabView(tabSelection.id)?.applyAction(DeactivateAction)
            }
        }

        downstream.emit(value)
    }
}
