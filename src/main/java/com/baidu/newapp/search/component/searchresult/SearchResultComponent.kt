/*
 * Runs a tabbed search result screen as a loop from events to state. Tab taps from the result view
 * and load intents from a callback are merged into one event flow, reduced into a
 * SearchResultState and written to one state flow. A collector started in initialize shows or
 * hides the view from that state. It starts a search through the tab cache when the state holds a
 * SearchRequest not yet loaded. The tab cache shares that state flow and lifecycleScope, gets its
 * tabs at onCreate and is released at onDestroy, while TabEntryProvider registers each pager page
 * in it.
 */
package com.baidu.newapp.search.component.searchresult

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.category.ClientDelegate
import app.delegate.ChangeTab
import app.delegate.SearchRequest
import app.delegate.SearchResultState
import app.search3.SearchResultFragment
import app.search3.TabPageFactory
import app.tabs.TabInfo as TabItem
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.newapp.search.arch.component.AbsFlowComponent
import com.baidu.newapp.search.component.searchresult.view.WHSearchResultView
import gd.ComponentContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import resultmodel.LoadIntent
import resulttab.TabCacheManager
import app.flow.TabManager
import searchstat.SearchStat

class SearchResultComponent(
    componentContext: ComponentContext,
) : AbsFlowComponent<ClientDelegate, SearchResultState>(componentContext) {

    /** 由 [createResultFlow] 注册的回调，接收 [LoadIntent] 并发送到事件流。 */
    private var tabEventCallback: ((LoadIntent) -> Unit)? = null

    /**
     * Built by the factory on the first getResultView call; every later call returns that same
     * view, so listeners and pager setup done on it persist.
     */
    private val resultViewLazy = kotlin.lazy(SearchResultViewFactory(componentContext))

    /**
     * Resolved once; when the host context is not a BaseActivity the null result is kept too, and
     * createResultView then skips the pager.
     */
    private val fragmentManagerLazy = kotlin.lazy(TabFragmentManagerProvider(componentContext))

    private val intentFlow = MutableSharedFlow<ClientDelegate>()
    /**
     * This same instance is handed to TabManager, so the tab cache and the initialize collector
     * work on one shared state.
     */
    private val stateFlow = MutableStateFlow(SearchResultState())
    val readOnlyStateFlow = stateFlow.asStateFlow()
    private val tabManager = TabCacheManager(TabManager(LinkedHashMap(), stateFlow, lifecycleScope))
    private var selectedTabName = ""

    override fun initialize() {
        // 状态依次经过各处理阶段，最终在 lifecycleScope 中收集
        readOnlyStateFlow
            .onEach {
                // An invisible result hides the result view and goes no further.
                getResultView().isVisible = it.isShow
            }
            .filter { it.isShow }
            .onEach { state ->
                val request = state.pageStatus as? SearchRequest ?: return@onEach
                getResultView().showResults()
                // A tab switch that found the tab's results already loaded for this query only
                // shows that tab.
                if (!state.loaded) tabManager.search(request)
            }
            .launchIn(lifecycleScope)
    }

    override fun toState(event: ClientDelegate): SearchResultState? {
        return reduce(event)
    }

    override suspend fun render(state: SearchResultState) {
        emitState(state)
    }

    override fun eventFlow(): Flow<ClientDelegate> {
        return merge(createTabSelectFlow(), createResultFlow())
    }

    override suspend fun handleEvent(event: ClientDelegate) {
        emitIntent(event)
    }

    /**
     * 将 Intent 归约为 State。
     *
     * 返回 null 表示忽略该 Intent（如 Tab 重复选中）。
     */
    private fun reduce(intent: ClientDelegate): SearchResultState? {
        // Every branch copies this snapshot, so fields a branch does not name carry over
        // unchanged.
        val current = stateFlow.value
        return when (intent) {
            is LoadIntent.Restore -> {
                // A tab with no cached query is restored with an empty query, still passing on
                // intent.position.
                val query = tabManager.getTabCache(intent.tabId)?.query ?: ""
                current.copy(
                    pageStatus = SearchRequest(intent.tabId, query, intent.position)
                )
            }

            is LoadIntent.Reload -> {
                // Reload repeats the current query on the given tab and leaves currentTab as it
                // was.
                current.copy(
                    pageStatus = SearchRequest(intent.tabId, current.query)
                )
            }

            is ChangeTab -> {
                // Both the selection and the click listener send ChangeTab, so one tap can yield
                // two; for example, tapping B while on A switches on the first, and once that
                // state is rendered the second sees currentTab == B and is ignored.
                if (intent.tabId == current.currentTab) return null
                // The view moves to the tab here, before any new state is emitted.
                getResultView().selectTab(intent.tabId)
                // Only a tab the cache says must search gets a new SearchRequest; otherwise
                // pageStatus keeps the previous request and loaded is set, which the collector
                // treats as show only.
                if (tabManager.shouldSearch(current.query, intent.tabId)) {
                    current.copy(
                        pageStatus = SearchRequest(intent.tabId, current.query),
                        currentTab = intent.tabId,
                        lastTab = current.currentTab
                    )
                } else {
                    current.copy(currentTab = intent.tabId, lastTab = current.currentTab)
                        .also { it.loaded = true }
                }.also {
                    // Logged for every accepted switch, whether it searches or not.
                    SearchStat.onTabSwitched(intent.tabId, current.query)
                }
            }

            else -> null
        }
    }

    override fun onCreate() {
        super.onCreate()
        initTabs()
    }

    override fun onDestroy() {
        super.onDestroy()
        tabManager.release()
    }

    /**
     * 创建搜索结果事件流，将通过 [tabEventCallback] 发出的 [LoadIntent] 发送到流中；
     * 流关闭时清空回调。
     */
    private fun createResultFlow(): Flow<ClientDelegate> = callbackFlow {
        // There is one callback slot, so a second collection of this flow replaces the first
        // sender, and closing either one clears the slot.
        tabEventCallback = ResultSender(this)
        awaitClose {
            tabEventCallback = null
        }
    }

    private fun createTabSelectFlow(): Flow<ClientDelegate> = callbackFlow {
        tabSetup(this)
    }

    // Forwards the result view's tab events into the producer scope until it is closed.
    private suspend fun tabSetup(scope: ProducerScope<ClientDelegate>) {
        val resultView = getResultView()

        // Installing the handlers replaces any listener set earlier on the shared view.
        resultView.onTabSelectedListener = TabSelectedHandler(scope)
        resultView.onTabClickListener = TabClickHandler(scope)
        // Suspends until collection is cancelled or the channel closes, then clears both listeners
        // so the view stops sending into a closed channel.
        scope.awaitClose(TabListenerRemover(this))
    }

    /** 初始化 Tab 列表配置（来自组件上下文的分类），默认选中第一个（index=0）。 */
    private fun initTabs() {
        val tabs = context.categories.map { TabItem(it.id, it.name) }
        // The tabs are kept in the current state value, and no new state is emitted.
        tabs.forEach { tabManager.addTab(it.tabId) }
        // Index 0 is selected in the view only; currentTab in the state is not changed here.
        getResultView().setTabs(tabs, 0)
    }

    private suspend fun emitIntent(intent: ClientDelegate) {
        intentFlow.emit(intent)
    }

    private suspend fun emitState(state: SearchResultState) {
        // MutableStateFlow drops a value equal to the current one, so rendering an equal state
        // neither shows the results again nor starts another search.
        stateFlow.emit(state)
    }

    fun getFragmentManager(): FragmentManager? = fragmentManagerLazy.value

    fun getResultView(): WHSearchResultView = resultViewLazy.value

    /**
     * Starts hidden; the state collector shows it once a state has isShow set. Without a
     * FragmentManager the pager is not set up and no tab pages are created.
     */
    fun createResultView(): WHSearchResultView = getResultView().apply {
        isVisible = false
        getFragmentManager()?.let { fm ->
            initPager(fm, lifecycle, TabEntryProvider(this@SearchResultComponent))
        }
    }

    fun setTabName(tabName: String) {
        selectedTabName = tabName
        tabManager.setTabName(tabName)
    }

    class TabSelectedHandler(
        private val scope: ProducerScope<ClientDelegate>
    ) : (String) -> Unit {
        override fun invoke(tabId: String) {
            // trySend does not suspend inside the view callback; if the channel is closed or full,
            // the event is dropped.
            scope.trySend(ChangeTab(tabId))
        }
    }

    class TabClickHandler(
        private val scope: ProducerScope<ClientDelegate>
    ) : (String) -> Unit {
        override fun invoke(tabId: String) {
            scope.trySend(ChangeTab(tabId))
        }
    }

    class TabListenerRemover(
        private val component: SearchResultComponent
    ) : () -> Unit {
        override fun invoke() {
            component.getResultView().onTabSelectedListener = null
            component.getResultView().onTabClickListener = null
        }
    }

    /** Creates the result page of a tab and keeps it in the tab cache, so searches fill it. */
    class TabEntryProvider(private val component: SearchResultComponent) : (String?) -> Fragment {
        override fun invoke(tabId: String?): Fragment {
            // A null id from the pager falls back to the "all" tab.
            val id = tabId ?: "all"
            // The "all" tab's "more" footer selects its section's tab, as a tap on the tab bar does.
            val page = TabPageFactory.createTab(id) { tab -> component.getResultView().onTabClickListener?.invoke(tab) }
                ?: SearchResultFragment(id)
            // Registering the page under its id lets later searches for that tab reach it.
            return page.also { component.tabManager.putFragment(id, it) }
        }
    }

    class TabFragmentManagerProvider(
        private val host: ComponentContext
    ) : () -> FragmentManager? {
        override fun invoke(): FragmentManager? {
            // Null for any host context that is not a BaseActivity.
            return (host.context as? BaseActivity)?.supportFragmentManager
        }
    }
}

/**
 * Installed by createResultFlow; each LoadIntent is offered without suspending and dropped if the
 * channel refuses it.
 */
private class ResultSender(private val channel: ProducerScope<ClientDelegate>) : (LoadIntent) -> Unit {
    override fun invoke(intent: LoadIntent) { channel.trySend(intent) }
}
