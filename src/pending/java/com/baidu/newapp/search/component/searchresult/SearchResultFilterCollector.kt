/*
 * Sits between a flow and a downstream collector and routes each event by its type before anything
 * reaches downstream.
 */
package com.baidu.newapp.search.component.searchresult

import hd.SearchResultHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import wd.SearchResultEvent

// Events of type 0 go to the handler; every other event is passed downstream.
class SearchResultFilterCollector(
    private val action: SearchResultHandler,
    private val scope: CoroutineScope,
    private val downstream: FlowCollector<SearchResultEvent>
) : FlowCollector<SearchResultEvent> {


    override suspend fun emit(value: SearchResultEvent) {
        when (value.type) {
            0 -> {
                // Handled events are not forwarded, so downstream never receives type 0 events.
                action.handle(value, scope)
            }

            else -> {
                downstream.emit(value)
            }
        }
    }

}
