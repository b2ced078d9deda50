/*
 * Handles action code 4 in a history event stream by loading the current account's history from
 * the owner's repository and showing it in the history view; all other events are forwarded
 * downstream.
 */
package com.baidu.newapp.search.component.searchhistory

import android.view.View
import com.baidu.searchbox.account.BoxAccountManager
import kotlinx.coroutines.flow.FlowCollector
import md.HistoryEvent
import ui.ServiceLocator

class HistoryFetchCollector(private val owner: HistoryFetchLambda,
                            private val downstream: FlowCollector<HistoryEvent>) : FlowCollector<HistoryEvent> {

    override suspend fun emit(value: HistoryEvent) {
        // Events of any other type pass through unchanged
        if (value.action.first != 4) {
            downstream.emit(value)
        }else{
            val repository = owner.component.repository

            val account = ((ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE) as BoxAccountManager)).getBoxAccount()
            val uk =  account?.uk ?: ""

            val list = repository.loadHistory(uk)

            // The view is hidden when nothing was loaded or when the event is not an index search;
            // for example, three stored keywords with isIndexSearch false still hide it.
            if (list.isEmpty() || !value.isIndexSearch) {
                owner.component.historyView.visibility = View.GONE
            } else {
                owner.component.historyView.visibility = View.VISIBLE
            }
            owner.component.historyView.setHistoryTags(list.map {
                it.keyword
            }, isIndexSearch = value.isIndexSearch)
        }
    }
}
