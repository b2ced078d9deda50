package com.baidu.newapp.search.component.searchhistory

import android.view.View
import com.baidu.newapp.search.component.searchhistory.view.SearchHistoryView
import com.baidu.newapp.search.repository.history.SearchHistoryDB
import com.baidu.searchbox.account.BoxAccountManager
import gd.ComponentContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import md.HistoryEvent
import ui.ServiceLocator
import vd.HistoryDao
import vd.HistoryItem

class SearchHistoryComponent(val context: ComponentContext) {

    private val historyView = SearchHistoryView(context.context)

    fun getView(): View = historyView

    /**
     * Lazy, so the database is opened only when the first history event needs it.
     */
    private val db by lazy { SearchHistoryDB.getInstance(context.context) }

    private val historyDao: HistoryDao by lazy { db.historyDao() }

    // Shows the stored tags once loading succeeded with a tag; other events pass through.
    fun Flow<HistoryEvent>.observeHistoryLoading() = flow {
        collect {
            // Status 1 with at least one value consumes the event without emitting it. The first
            // value must be a String or the cast throws.
            if (it.dbStatus.first.toInt() == 1 && it.dbStatus.second.isNotEmpty()) {
                // With no signed-in account, the lookup uses an empty account key.
                val uk = (ServiceLocator.get<BoxAccountManager>(BoxAccountManager.SERVICE_REFERENCE)).boxAccount?.uk ?: ""
                val tag = HistoryItem(uk, System.currentTimeMillis(), it.dbStatus.second[0] as String)
                val res = historyDao.queryHistory(tag)
                    .map { it.tag }
                historyView.showHistoryTags(res, true, it.sync)
            } else {
                emit(it)
            }
        }
    }

    // Hides the view when the status is 0; other events pass through.
    fun Flow<HistoryEvent>.observeHistoryStatFlow() = flow {
        collect {
            if (it.dbStatus.first.toInt() == 0) {
                historyView.isEditable(true)
                historyView.visibility = View.GONE
            } else {
                emit(it)
            }
        }
    }

    // Emits clicked tags until the flow is closed, then removes the listener.
    fun observeTags() = callbackFlow<String> {
        // offer never suspends, so the click callback never blocks the UI thread.
        val itemClickSender: (String) -> Unit = { tag ->
            offer(tag)
        }

        historyView.setOnClickTagListener(itemClickSender)

        val clearTagListener = { historyView.setOnClickTagListener(null) }

        // callbackFlow requires awaitClose. Without it the flow fails when the block returns.
        awaitClose(clearTagListener)
    }
}
