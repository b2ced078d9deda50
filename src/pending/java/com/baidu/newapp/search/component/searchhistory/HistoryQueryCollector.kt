/*
 * Handles action code 2 in a history event stream by querying the owner's repository with the
 * event's query text for the current account and showing the matching keywords; other events pass
 * downstream unchanged.
 */
package com.baidu.newapp.search.component.searchhistory

import android.view.View
import com.baidu.searchbox.account.BoxAccountManager
import kotlinx.coroutines.flow.FlowCollector
import md.HistoryEvent
import ui.ServiceLocator

class HistoryQueryCollector(private val owner: HistoryFlowCollector,
                            private val downstream: FlowCollector<HistoryEvent>) : FlowCollector<HistoryEvent> {

    override suspend fun emit(value: HistoryEvent) {
        if (value.action.first != 2){
            downstream.emit(value)
        }else {

            val account =
                ((ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE) as BoxAccountManager)).getBoxAccount()
            val uk = account?.uk ?: ""

            val list =
                owner.component.repository.queryHistory(uk, value.query)
            // Tags are set after the visibility choice in both branches, so a hidden view still
            // receives the list, which may be empty.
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
