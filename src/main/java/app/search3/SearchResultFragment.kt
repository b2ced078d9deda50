/*
 * Hosts the search results list for one tab and drives it from a single MutableStateFlow of
 * ListState. Load outcomes enter through dispatchIntent, which folds each LoadState into the
 * state. collectState turns each distinct uiStatus into adapter data, load-more switching and
 * which part of WHSearchResultListView is visible. onCreateView must bind the adapter and start
 * collection, because the collector lives in the view lifecycle scope. hasResults and
 * getTotalCount read the current uiStatus directly.
 */
package app.search3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.baidu.newapp.search.component.searchresult.view.WHSearchResultListView
import app.chat.landing3.LandingBgFragment
import app.delegate.BaseState
import app.delegate.ClearState
import app.delegate.DismissState
import app.delegate.EmptyState
import app.delegate.ErrorState
import app.delegate.IdleState
import app.delegate.ItemClickState
import app.delegate.LoadEmpty
import app.delegate.LoadError
import app.delegate.LoadIdle
import app.delegate.LoadInitial
import app.delegate.LoadNoMore
import app.delegate.LoadSuccess
import app.delegate.LoadedState
import app.delegate.LoadingState
import app.view3.LayoutModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import app.delegate.ListState
import app.delegate.LoadState
import app.view3.LayoutCollection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet

/**
 * 搜索结果Fragment
 */
class SearchResultFragment(
    private val tabId: String = "all",
    private val tplRegister: LayoutCollection = SearchTabsFactory.createTabLayout(tabId),
    private val showFooter: Boolean = true,

) : LandingBgFragment() {
    /**
     * Updates use updateAndGet, which re-runs its function when the value changed in between, so
     * an update function can run more than once.
     */
    private val state = MutableStateFlow(ListState())
    private var onItemClick: ((Any?) -> Unit)? = null
    // The tab factory sets the empty tips and load-more before the page is attached, so the view
    // can be made before there is an activity.
    private val listView by lazy {
        WHSearchResultListView(context ?: appcontext.AppContextHolder.getAppContext())
    }
    /**
     * Built on first use, which must come after attachment because requireContext throws
     * otherwise.
     */
    private val adapter by lazy {
        SearchResultAdapter(requireContext(), tplRegister)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        listView.bindAdapter(adapter, showFooter)
        // Retry and load-more both dispatch LoadInitial. With a list on screen this sets loadMore
        // to 3; otherwise the status becomes IdleState.
        listView.onRetry = {
            dispatchIntent(LoadInitial)
        }
        listView.onLoadMore = {
            dispatchIntent(LoadInitial)
        }
        // Runs on every view creation. Because launchIn uses viewLifecycleOwner's scope, the
        // collector is cancelled when the view is destroyed, and a recreated view gets a fresh
        // one.
        collectState()

        return listView
    }

    // One chain of stages over the distinct ui states, launched once per view
    private fun collectState() {
        // Null statuses are skipped. distinctUntilChanged drops a status equal to the previous
        // one, so repeating a status does not rebind or redraw.
        state.mapNotNull { it.uiStatus }.distinctUntilChanged()
            .onEach {
                // A ClearState triggers a state update built from EmptyState; DismissState below
                // does the same with LoadedState.
                if (it is ClearState) {
                    state.updateAndGet { old ->
                        old.copy(EmptyState, old.uiStatus)
                    }
                }
            }
            .onEach {
                if (it is DismissState) {
                    state.updateAndGet { old ->
                        old.copy(LoadedState, old.uiStatus)
                    }
                }
            }
            .onEach {
                if (it is ItemClickState) {
                    onItemClick?.invoke(it.item)
                }
            }
            .onEach {
                if (it is BaseState.ListState) {
                    @Suppress("UNCHECKED_CAST")
                    adapter.replaceData(ArrayList(it.models) as ArrayList<LayoutModel>)
                }
            }
            .onEach {
                if (it is BaseState.ListState) {
                    // Only loadMore 1 enables pulling for more. For example, a LoadSuccess with
                    // hasMore false stores 0 and disables it.
                    setLoadMoreEnabled(it.loadMore == 1)
                }
            }
            .onEach {
                // Each ui state shows its own part of the list view.
                when (it) {
                    is BaseState.ListState -> {
                        listView.showListState()
                        // Footer mapping: loadMore 1 gives footer state 1, loadMore 2 gives 3, and
                        // 0, 3 or any other value gives 0.
                        listView.updateFooterState(if (it.loadMore == 1) 1 else if (it.loadMore == 2) 3 else 0)
                    }
                    is EmptyState -> listView.showEmptyState()
                    is LoadingState -> listView.showLoadingState()
                    is ErrorState -> listView.showErrorState()
                    else -> listView.showDefaultState()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }


    fun setLoadMoreEnabled(enabled: Boolean) {
        listView.setPullLoadEnabled(enabled)
    }

    override fun onNightModeChanged(nightMode: Boolean) {
        super.onNightModeChanged(nightMode)
        adapter.notifyDataSetChanged()
    }


    fun showEmptyTips(tips: String) {
        listView.setEmptyTips(tips)
    }

    fun hasResults(): Boolean {
        val uiStatus = state.value.uiStatus as? BaseState.ListState
        // False only when a list is shown with loadMore 0. Any non-list status, including empty or
        // error, returns true.
        return !(uiStatus != null && uiStatus.loadMore == 0)
    }


    /**
     * Folds one load outcome into the state. While a list is shown, LoadSuccess appends to it and
     * the other outcomes only change its loadMore; LoadIdle always moves to EmptyState. With no
     * list, each outcome picks a fixed status.
     */
    fun dispatchIntent(listIntent: LoadState) {
        state.updateAndGet { state ->
            when (listIntent) {
                is LoadSuccess -> {
                    val readyModels = ArrayList<TemplateListItem>()
                    // Every model must be a TemplateListItem, or the loop throws
                    // ClassCastException. Items whose layout the tab's LayoutCollection does not
                    // register are dropped.
                    for (m in listIntent.models as List<TemplateListItem>) {
                        if (tplRegister.isRegistered(m.layout)) {
                            readyModels.add(m)
                        }
                    }
                    // When nothing survives the filter, the nested call applies LoadInitial, and
                    // the non-local return leaves dispatchIntent without committing this update.
                    if (readyModels.isEmpty()) {
                        dispatchIntent(LoadInitial)
                        return
                    }
                    val uiStatus = state.uiStatus
                    // Example: a list of 10 models that receives 5 ready items with hasMore true
                    // becomes 15 models with loadMore 1 and the new offset. A first page starts a
                    // fresh ListState instead.
                    if (uiStatus is BaseState.ListState) {
                        val newModels = ArrayList(uiStatus.models)
                        newModels.addAll(readyModels)
                        val newState = uiStatus.copy(
                            models = newModels,
                            loadMore = if (listIntent.hasMore) 1 else 0,
                            offset = listIntent.offset
                        )
                        state.copy(newState, state.uiStatus)
                    } else {
                        state.copy(
                            BaseState.ListState(
                                ArrayList(readyModels),
                                if (listIntent.hasMore) 1 else 0,
                                listIntent.offset
                            ),
                            state.uiStatus
                        )
                    }
                }

                is LoadError -> {
                    val uiStatus = state.uiStatus
                    // A failed page keeps loaded items and sets loadMore 2, which the footer shows
                    // as state 3; with no list the status becomes EmptyState.
                    if (uiStatus is BaseState.ListState) {
                        state.copy(
                            uiStatus.copy(
                                loadMore = 2
                            ),
                            state.uiStatus
                        )
                    } else {
                        state.copy(
                            EmptyState,
                            state.uiStatus
                        )
                    }

                }

                is LoadInitial -> {
                    val uiStatus = state.uiStatus
                    if (uiStatus is BaseState.ListState) {
                        state.copy(
                            uiStatus.copy(
                                loadMore = 3,
                            ),
                            state.uiStatus
                        )
                    } else {
                        state.copy(
                            IdleState,
                            state.uiStatus
                        )
                    }
                }

                is LoadNoMore -> {
                    val uiStatus = state.uiStatus
                    if (uiStatus is BaseState.ListState) {
                        state.copy(
                            uiStatus.copy(
                                loadMore = 3,
                            ),
                            state.uiStatus
                        )
                    } else {
                        state.copy(
                            LoadedState,
                            state.uiStatus
                        )
                    }
                }

                is LoadEmpty -> {
                    // With a list shown, LoadEmpty sets loadMore 3, like LoadInitial and
                    // LoadNoMore; without one it moves to LoadingState.
                    val uiStatus = state.uiStatus
                    if (uiStatus is BaseState.ListState) {
                        state.copy(
                            uiStatus.copy(
                                loadMore = 3,
                            ),
                            state.uiStatus
                        )
                    } else {
                        state.copy(
                            LoadingState,
                            state.uiStatus
                        )
                    }
                }

                is LoadIdle -> {
                    state.copy(
                        EmptyState,
                        state.uiStatus
                    )
                }
            }
        }
    }

    /**
     * Returns the offset stored by the last LoadSuccess, for example 20 after a page that reported
     * offset 20, and 0 whenever no list is shown.
     */
    fun getTotalCount(): Int {
        val uiStatus = state.value.uiStatus
        return when (uiStatus) {
            is BaseState.ListState -> {
                uiStatus.offset
            }

            else -> {
                0
            }
        }
    }

}
