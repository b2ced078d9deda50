package com.baidu.newapp.search.component.searchresult

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import od.SkippableResult

class VisibilityCollector(
    private val component: SearchResultComponent,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Anything other than SkippableResult throws ClassCastException here, before the view is
        // made visible.
        val result = value as SkippableResult
        // An invisible result hides the result view and is not emitted; only visible results show
        // it and reach downstream.
        if (!result.visible) {
            component.getResultView().visibility = View.GONE
        } else {
            component.getResultView().setVisibility(View.VISIBLE)
            downstream.emit(value)
        }
    }
}
