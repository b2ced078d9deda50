/*
 * Resets the tab state on every SearchResultEvent that passes through, then forwards the event
 * unchanged downstream.
 */
package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.FlowCollector

import od.NoTabSelection
import wd.SearchResultEvent

class TabSwitchCollector(
    private val owner: TabSwitchLambda,
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a SearchResultEvent throws ClassCastException here.
        val event = value as SearchResultEvent
        owner.component.apply {
            // The guard stops previousState from being overwritten with NoTabSelection when the
            // state is already cleared, so repeated events keep the last real selection.
            if (tabManager.currentState().state != NoTabSelection) {
                // The state being replaced is kept as the previous state.
                tabManager.updateState(
                    tabManager.currentState().copy(
                        state = NoTabSelection,
                        previousState = tabManager.currentState().state
                    )
                )
            }
        }

        downstream.emit(value)
    }
}
