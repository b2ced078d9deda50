package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.FlowCollector
import resultstate.SkippableResult

class VisibilityCollector(
    private val owner: CollectFlowLambda,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as SkippableResult
        // An invisible result hides the result view and is not emitted; only visible results reach
        // downstream.
        if (!state.visible) {
            owner.component.getResultView().visibility = android.view.View.GONE
        } else {
            downstream.emit(value)
        }
    }
}
