/*
 * Loads one page of the list by running a delay and a repository request at the same time, waiting
 * for both, then applying the response on the main dispatcher. Code 0 installs the response as the
 * view model's source and item list. Any other code, including a missing response, sets a refresh,
 * retry or empty list state. On failure, a header or footer in state 2 moves to state 4.
 */
package app.list.load

import android.content.Context

import app.list.ListRefresh
import app.list.ListStateEmpty
import app.list.ListStateRetry
import app.list.applyListState
import app.list.setFooterUiState
import app.list.setHeaderUiState
import app.list.model.ItemModel
import app.network.message.RequestMessage
import app.network.message.ResponseMessage

import com.baidu.android.util.connect.NetWorkUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ListLoadCoroutine(
    private val viewModel: SelectionViewModel,
    private val context: Context,
    private val request: RequestMessage
) {

    suspend fun run(scope: CoroutineScope) {
        // Because the delay runs alongside the request, it sets a minimum total wait rather than
        // adding to it: a 200 ms request in header state 2 still completes after 500 ms.
        val time = scope.async {
            // waits a little longer while the header is in state 2
            if (viewModel.pageState.value?.uiState == 2) delay(500L) else delay(0L)
        }

        val deferred = scope.async {
            viewModel.repository?.request(context, request)
        }
        val tasks = listOf<Deferred<Any?>>(time, deferred)
        val list: List<Any?> = tasks.awaitAll()
        // awaitAll keeps task order, so index 1 is the request's result; a null repository gives
        // null here.
        var latest: ResponseMessage? = list.getOrNull(1) as? ResponseMessage
        // no response: fall back to a result with code 1
        latest = latest ?: ResponseMessage(1)
        withContext(Dispatchers.Main) {
            applyResult(latest)
        }
    }

    private fun applyResult(latest: ResponseMessage) {
        if(latest.code == 0){
            val listMsg = latest.data?.items as? ArrayList<ItemModel>
            // The old source is updated before being replaced, and its hasMore then overrides the
            // new data's value whenever an old source exists.
            viewModel.source?.let {
                val oldData = viewModel.listState.value?.models
                @Suppress("UNCHECKED_CAST")
                it.update(oldData as List<ItemModel>?, latest.data!!.hasMore)
            }
            val hasMore = (viewModel.source ?: latest.data!!).hasMore
            val data = latest.data!!
            data.hasMore = hasMore
            viewModel.source = data

            viewModel.updateItems(listMsg)
            viewModel.source?.reset()
            viewModel.readyState.value = viewModel.source?.hasMore
            viewModel.visibleState.value = true
        } else {
            viewModel.visibleState.value = false
            // If the last state is a refresh, the refresh is ended; otherwise connectivity chooses
            // retry over empty.
            if(viewModel.listState.value?.lastState is ListRefresh){
                applyListState(viewModel.listState, ListRefresh(false))
            } else {
                if(!NetWorkUtils.isConnected(context)){
                    applyListState(viewModel.listState, ListStateRetry)
                } else {
                    applyListState(viewModel.listState, ListStateEmpty)
                }
            }
            viewModel.pageState.value?.let {
                if(it.uiState == 2){
                    setHeaderUiState(viewModel.pageState, 4)
                }
            }

            viewModel.actionState.value?.let {
                if(it.uiState == 2){
                    setFooterUiState(viewModel.actionState, 4)
                }
            }
        }
    }
}
