/*
 * Stores each incoming TabSelection's page data in the tab manager before passing the value on
 * unchanged, so later steps downstream see the stored entries.
 */
package com.baidu.newapp.search.component.searchresult

import kotlinx.coroutines.flow.FlowCollector

import od.SkippableResult
import od.TabSelection
import qd.TabPageEntry

class TabStoreCollector(
    private val owner: TabStoreLambda,
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val result = value as SkippableResult
        val tabSelection = result.state as TabSelection
        owner.component.apply {
            // Selecting "all" writes the same page data to every id the manager lists. Any other
            // id gets only its own entry, and each entry is built with 0 as its second argument.
            if (tabSelection.id == "all") {
                tabManager.tabIds().forEach { id ->
                    tabManager.putTab(id, TabPageEntry(tabSelection.pageData, 0))
                }
            } else {
                tabManager.putTab(tabSelection.id, TabPageEntry(tabSelection.pageData, 0))
            }
        }

        downstream.emit(value)
    }
}
