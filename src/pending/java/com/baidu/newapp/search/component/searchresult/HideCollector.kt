/*
 * Forwards each upstream value downstream, first hiding the component's result view when the
 * value's selection is NoTabSelection.
 */
package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.FlowCollector
import od.SelectionState
import od.SkippableResult

class HideCollector(
    private val owner: HideLambda,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a SkippableResult throws here and is never forwarded.
        val result = value as SkippableResult
        if (result.selection is SelectionState.NoTabSelection) {
            owner.component.resultView.hide()
        }
        downstream.emit(value)
    }
}
