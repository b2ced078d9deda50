/*
 * Filters a history event stream: events with action code 3 clear the current account's stored
 * history through the owner's repository, and all others go downstream.
 */
package com.baidu.newapp.search.component.searchhistory

import com.baidu.searchbox.account.BoxAccountManager
import kotlinx.coroutines.flow.FlowCollector
import md.HistoryEvent
import ui.ServiceLocator

class HistoryClearCollector(private val owner: HistoryClearLambda,
                            private val downstream: FlowCollector<HistoryEvent>) : FlowCollector<HistoryEvent> {

    override suspend fun emit(value: HistoryEvent) {
        // Matching events are consumed here, so downstream never sees them.
        if (value.action.first == 3) {
            val account = ((ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE) as BoxAccountManager)).getBoxAccount()
            val uk =  account?.uk ?: ""
            owner.component.repository.clearHistory(uk)
        }else{
            downstream.emit(value)
        }
    }
}
