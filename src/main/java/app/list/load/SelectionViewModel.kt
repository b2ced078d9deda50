/*
 * Holds the state of a paged selection list and turns incoming intents into state changes and
 * network loads. sendIntent routes each intent by type: list events start a load, pull events set
 * the header state, PullDefault sets the footer state, and adapter items edit the loaded models in
 * place. A load first moves listState from a settled state into an in-flight state through
 * tryTransition, and only then calls fetchItems. The arriving page comes back through updateItems,
 * which reads that in-flight state to choose between replacing the list and merging it through
 * repository, then sets a ListRefresh again. Views observe the read-only LiveData getters, which
 * return the same objects as the mutable fields.
 */
package app.list.load

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.list.event.AdapterItem
import app.list.event.CustomDelItem
import app.list.event.DelItem
import app.list.event.RefreshItem
import app.list.event.ItemBase
import app.list.event.ListEvent
import app.list.event.InitialLoad
import app.list.event.PresetRefresh
import app.list.event.PullDownRefresh
import app.list.event.PullUpLoadMore
import app.list.event.Reload
import app.list.event.SilentRefresh
import app.list.event.SwitchList
import app.list.event.PullBase
import app.list.event.Pulling
import app.list.event.ReleasePull
import app.list.event.PullDefault

import app.list.model.ItemModel
import app.list.model.PagedModel

import app.network.message.RequestMessage
import app.network.message.RequestProcessor

import app.list.FooterState
import app.list.HeaderState
import app.list.ListState
import app.list.ListRefresh
import app.list.ListStateContent
import app.list.ListStateDone
import app.list.ListStateEmpty
import app.list.ListStateError
import app.list.ListStateFiltered
import app.list.ListStateIdle
import app.list.ListStateLoading
import app.list.ListStatePaging
import app.list.ListStateRetry
import app.list.ListStateSearch
import app.list.applyListState
import app.list.setFooterUiState
import app.list.setHeaderUiState
import app.list.applyListState as tryTransition

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import appcontext.AppContextHolder

/**
 * 选择类列表数据加载管理控制器
 * @constructor Create empty Selection view model
 */
class SelectionViewModel : ViewModel() {
    /**
     * Carries the models plus uiListState and lastState; every handler reads these right after or
     * before a transition, so the order of read and transition matters.
     */
    val listState = MutableLiveData(ListState())
    val pageState = MutableLiveData(HeaderState())
    val actionState = MutableLiveData(FooterState())

    val readyState = MutableLiveData(true)
    val visibleState = MutableLiveData(true)

    var source: PagedModel? = null
    /**
     * Read by updateItems for the paging and filtered merges; while it is null the safe call
     * yields null and that null is what applyListState receives.
     */
    var repository: RequestProcessor? = null

    val actionLiveData: LiveData<FooterState>
        get() = actionState

    val readyLiveData: LiveData<Boolean>
        get() = readyState

    val pageLiveData: LiveData<HeaderState>
        get() = pageState

    val listLiveData: LiveData<ListState>
        get() = listState

    val visibleLiveData: LiveData<Boolean>
        get() = visibleState

    /**
     * The only public entry; the load failure path also re-enters here with InitialLoad on the
     * main thread.
     */
    fun sendIntent(intent: ItemBase) = dispatchIntent(intent)

    private fun dispatchIntent(intent: ItemBase) {
        // The first matching branch wins, so an intent that is both a ListEvent and an AdapterItem
        // is only handled as a data event; unmatched types are dropped.
        when (intent) {
            is ListEvent -> {
                handleDataIntent(intent)
            }

            is PullBase -> {
                handleSelectionIntent(intent)
            }

            is PullDefault -> {
                handleActionIntent(intent)
            }

            is AdapterItem -> {
                handleItemIntent(intent)
            }

            else -> {}
        }
    }

    private fun handleItemIntent(item: AdapterItem) {
        when (item) {
            is DelItem -> {
                // Moves to idle before reading models, so the list checks below see the list as it
                // stands after that transition.
                listState.tryTransition(ListStateIdle)
                val newList = listState.value?.models

                // A null or empty list has nothing to delete, so the list goes to loading instead
                // of being reapplied.
                if (newList.isNullOrEmpty()) {
                    listState.tryTransition(ListStateLoading)
                } else {
                    val items = newList.toMutableList()
                    val itemModel = item.model
                    items.remove(itemModel)
                    // Removal drops only the first element equal to the model: with [a, b],
                    // deleting a applies [b] as a ListRefresh, while with [a] the list goes to
                    // loading rather than showing an empty list.
                    if (items.isEmpty()) {
                        listState.tryTransition(ListStateLoading)
                    } else {
                        applyListState(listState, ListRefresh(), items)
                    }
                }
            }

            is RefreshItem -> {
                listState.tryTransition(ListStateIdle)
                val newList = listState.value?.models
                // The transition to ListStateIdle has already happened, so a model that is not
                // an ItemModel returns with that transition kept.
                val itemModel = item.model as? ItemModel ?: return

                // A null or empty list skips the replacement and goes to loading.
                if (!newList.isNullOrEmpty()) {
                    val items = newList.toMutableList()
                    // Matching is by equality, so the new instance replaces the first equal
                    // element. If none matches, the list is reapplied unchanged.
                    val index = items.indexOfFirst { it == itemModel }

                    if (index >= 0 && index < items.size) {
                        items[index] = itemModel
                    }
                    applyListState(listState, ListRefresh(), items)
                } else {
                    listState.tryTransition(ListStateLoading)
                }
            }

            is CustomDelItem -> {
                listState.tryTransition(ListStateIdle)
                val newList = listState.value?.models

                if (newList.isNullOrEmpty()) {
                    listState.tryTransition(ListStateLoading)
                    return
                }

                // The delegate predicate selects the target, so deletion can match on any rule
                // rather than equality; only the first match is removed.
                val targetItem = newList.firstOrNull { item.delegate(it) }
                val items = newList.toMutableList()
                items.remove(targetItem)

                // As with DelItem, removing the last model sends the list to loading instead of
                // applying an empty list.
                if (items.isEmpty()) {
                    listState.tryTransition(ListStateLoading)
                } else {
                    applyListState(listState, ListRefresh(), items)
                }
            }

            else -> {
                // 不做处理
            }
        }
    }

    private fun handleSelectionIntent(pull: PullBase) {
        when (pull) {
            is Pulling -> {
                // Any Pulling event sets header state 1, whatever its distance.
                pageState.setHeaderUiState(1)
            }

            is ReleasePull -> {
                when {
                    // Equal counts as reached: with threshold 100, a height of 100 or 120 gives
                    // state 2 and a height of 80 gives 0.
                    pull.height >= pull.threshold -> pageState.setHeaderUiState(
                        2
                    )

                    else -> pageState.setHeaderUiState(0)
                }
            }
        }
    }

    private fun handleActionIntent(action: PullDefault) {
        // Every PullDefault sets footer state 2; the intent's fields are not read.
        actionState.setFooterUiState(2)
    }

    /**
     * Runs on Dispatchers.IO. ListLoadCoroutine asks repository for the page and applies it, or the
     * retry/empty state, on the main thread. source is set from the first page that arrives.
     */
    private fun fetchItems(context: Context, request: RequestMessage) {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception from the request or from applying the page becomes InitialLoad,
            // which moves the list to ListStateError. The load runs in its own scope, so a failed
            // request fails that scope and not this job; the in-flight state first ends as a
            // ListRefresh, the one state ListStateError is entered from.
            runCatching {
                coroutineScope { ListLoadCoroutine(this@SelectionViewModel, context, request).run(this) }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    listState.tryTransition(ListRefresh(false))
                    sendIntent(InitialLoad)
                }
            }
        }
    }

    private fun handleDataIntent(event: ListEvent) {
        when (event) {
            is SwitchList -> {
                // A load starts only when tryTransition accepts the move, so in-flight states fall
                // to the empty branch and a second request is not started while one runs.
                when (listState.value?.uiListState) {
                    is ListRefresh -> {
                        // From a ListRefresh, ListStateSearch makes updateItems replace the whole
                        // list with the new page.
                        if (listState.tryTransition(ListStateSearch)) {
                            fetchItems(AppContextHolder.getAppContext(), event.req)
                        }
                    }

                    // From a settled state, ListStateDone falls to updateItems' default branch,
                    // which also replaces the list.
                    ListStateEmpty,
                    ListStateContent,
                    ListStateRetry,
                    ListStateError -> {
                        if (listState.tryTransition(ListStateDone)) {
                            fetchItems(AppContextHolder.getAppContext(), event.req)
                        }
                    }

                    else -> {
                        // 不做处理
                    }
                }
            }

            is InitialLoad -> {
                // Reached through the fetchItems failure path; no request is made here.
                listState.tryTransition(ListStateError)
            }

            is SilentRefresh -> {
                when (listState.value?.uiListState) {
                    is ListRefresh -> {
                        // ListStateFiltered makes updateItems merge the page into the current
                        // models with the filtered strategy rather than replacing them.
                        if (listState.tryTransition(ListStateFiltered)) {
                            fetchItems(AppContextHolder.getAppContext(), event.req)
                        }
                    }

                    // Unlike SwitchList and Reload, this list includes ListStateLoading, so a
                    // silent refresh can also start while the list is loading.
                    ListStateEmpty,
                    ListStateContent,
                    ListStateLoading,
                    ListStateRetry,
                    ListStateError -> {
                        if (listState.tryTransition(ListStateDone)) {
                            fetchItems(AppContextHolder.getAppContext(), event.req)
                        }
                    }

                    else -> {
                        // 不做处理
                    }
                }
            }

            is Reload -> {
                when (listState.value?.uiListState) {
                    is ListRefresh -> {
                        if (listState.tryTransition(ListStateFiltered)) {
                            fetchItems(AppContextHolder.getAppContext(), event.req)
                        }
                    }

                    // Same as SilentRefresh except that ListStateLoading is not accepted.
                    ListStateEmpty,
                    ListStateContent,
                    ListStateRetry,
                    ListStateError -> {
                        if (listState.tryTransition(ListStateDone)) {
                            fetchItems(AppContextHolder.getAppContext(), event.req)
                        }
                    }

                    else -> {
                        // 不做处理
                    }
                }
            }

            is PullUpLoadMore -> {
                when (listState.value?.uiListState) {
                    is ListRefresh -> {
                        // Paging is allowed only from a ListRefresh; the page is merged with the
                        // paging strategy instead of replacing the list.
                        if (listState.tryTransition(ListStatePaging)) {
                            fetchItems(AppContextHolder.getAppContext(), event.req)
                        }
                    }

                    else -> {
                        // 不做处理
                    }
                }
            }

            is PullDownRefresh -> {
                when (listState.value?.uiListState) {
                    is ListRefresh -> {
                        // Pull-down refresh uses ListStateSearch, so the new first page replaces
                        // what is shown.
                        if (listState.tryTransition(ListStateSearch)) {
                            fetchItems(AppContextHolder.getAppContext(), event.req)
                        }
                    }

                    else -> {
                        // 不做处理
                    }
                }
            }

            is PresetRefresh -> {
                // Supplies data without a request: readiness follows hasMore and the data takes
                // the same path as a fetched page.
                readyState.value = event.hasMore
                // The cast checks only that data is an ArrayList; any other value becomes null and
                // takes updateItems' empty branch.
                updateItems(event.data as? ArrayList<ItemModel>)
            }
        }
    }

    internal fun updateItems(items: ArrayList<ItemModel>?) {
        if (items.isNullOrEmpty()) {
            // Empty or null input leaves the list at ListRefresh(false) when the previous state
            // was a ListRefresh, and at ListStateLoading otherwise.
            when (listState.value?.lastState) {
                is ListRefresh -> {
                    listState.tryTransition(ListRefresh(false))
                }

                else -> {
                    listState.tryTransition(ListStateLoading)
                }
            }

            // Only a header or footer in state 2 is moved, here to 5; any other state is left as
            // is.
            pageState.takeIf { it.value?.uiState == 2 }?.setHeaderUiState(
                5
            )
            actionState.takeIf { it.value?.uiState == 2 }
                ?.setFooterUiState(5)
        } else {
            // The in-flight state set before fetchItems decides the merge: Search replaces, Paging
            // and Filtered diff against the current models, and any other state, such as
            // ListStateDone, replaces.
            when (listState.value?.uiListState) {
                ListStateSearch -> {
                    applyListState(listState, ListRefresh(), items)
                }

                ListStatePaging -> {
                    // The strategy is looked up by state, so paging and filtered results can merge
                    // differently; the non-null assertion runs only after the safe call has found
                    // repository non-null.
                    val result = repository?.computeDiff(
                        listState.value?.models,
                        items,
                        repository!!.getStrategy(ListStatePaging)
                    )
                    applyListState(listState, ListRefresh(), result)
                }

                ListStateFiltered -> {
                    val result = repository?.computeDiff(
                        listState.value?.models,
                        items,
                        repository!!.getStrategy(ListStateFiltered)
                    )
                    applyListState(listState, ListRefresh(), result)
                }

                else -> {
                    applyListState(listState, ListRefresh(), items)
                }
            }

            // On a non-empty result, a header or footer still in state 2 moves to 3 instead of 5.
            pageState.takeIf { it.value?.uiState == 2 }?.setHeaderUiState(
                3
            )
            actionState.takeIf { it.value?.uiState == 2 }
                ?.setFooterUiState(3)
        }
    }
}
