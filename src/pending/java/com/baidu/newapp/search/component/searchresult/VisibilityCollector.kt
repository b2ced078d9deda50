package com.baidu.newapp.search.component.searchresult

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import od.SkippableResult

class VisibilityCollector(
    private val owner: VisibilityLambda,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Anything other than SkippableResult throws ClassCastException here, before the view is
        // made visible.
        val result = value as SkippableResult
        owner.component.resultView.setVisibility(View.VISIBLE)
        downstream.emit(value)
    }
}
