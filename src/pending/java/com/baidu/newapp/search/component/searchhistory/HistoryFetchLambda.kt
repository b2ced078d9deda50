/*
 * invoke collects the wrapped flow through a HistoryFetchCollector, which passes events it does
 * not handle on to the given collector.
 */
package com.baidu.newapp.search.component.searchhistory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import md.HistoryEvent

class HistoryFetchLambda(private val flow: Flow<HistoryEvent>,
                         val component: SearchHistoryComponent) {

    suspend fun invoke(collector: FlowCollector<HistoryEvent>) =
            flow.collect(HistoryFetchCollector(this,collector))
}
