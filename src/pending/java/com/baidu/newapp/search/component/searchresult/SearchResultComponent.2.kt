package com.baidu.newapp.search.component.searchresult

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.baidu.newapp.search.arch.component.AbsFlowComponent
import com.baidu.newapp.search.component.searchresult.view.WHSearchResultView
import flowcomponent.ComponentContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import resultdisplay.ResultDisplayCollector
import resultmodel.LoadIntent
import resultmodel.ResultEvent
import app.search2.SearchAction
import resultmodel.SearchResultIntent
import resultmodel.SearchResultState
import resultmodel.TabIntent
import resulttab.TabCacheCollector
import resulttab.TabCacheManager
import resulttab.TabCacheUpdater
import searchstat.SearchStat
import com.baidu.wanhua.home.view.bottombar.HomeBottomBarView.TabItem
import tabtrack.TabTracker

class SearchResultComponent(
    componentContext: ComponentContext,
) : AbsFlowComponent<SearchResultIntent, SearchResultState>(componentContext) {

    /** 由 [createResultFlow] 注册的回调，接收 [ResultEvent] 并发送到事件流。 */
    private var tabEventCallback: ((ResultEvent) -> Unit)? = null

    /**
     * The view is built on first access, and the default lazy mode makes that creation
     * synchronized.
     */
    private val resultViewLazy = kotlin.lazy(SearchResultViewFactory(componentContext))

    private val fragmentManagerLazy = kotlin.lazy(FragmentManagerProvider(componentContext))

    private val intentFlow = MutableSharedFlow<SearchResultIntent>()
    private val stateFlow = MutableStateFlow(SearchResultState())
    private val readOnlyStateFlow = stateFlow.asStateFlow()
    private val tabManager = TabCacheManager(LinkedHashMap(), stateFlow, lifecycleScope)
    private val tabIdRegistry = TabTracker()
    private var selectedTabName = ""

    override fun bindFlows() {
        // 状态依次经过各处理阶段，最终在 lifecycleScope 中收集
        SearchResultFilterFlow(
            SearchResultFlowCollect(
                SearchResultLifecycle(
                    TabSwitchLambda(
                        MappedCollectLambda(
                            MappedFlow(
                                TabStoreLambda(
                                    TabFlowLambda(
                                        TabCheckLambda(
                                            FlowCollectLambda(
                                                HideLambda(
                                                    TabFlowCollecting(
                                                        ForwardFlowLambda(
                                                            VisibilityLambda(
                                                                CollectFlowLambda(
                                                                    SuspendCollectLambda(readOnlyStateFlow),
                                                                    this
                                                                ),
                                                                this
                                                            )
                                                        )
                                                    ),
                                                    this
                                                ),
                                                this
                                            ),
                                            this
                                        ),
                                        this, this
                                    ),
                                    this, this
                                ),
                                this
                            )
                        ),
                        this, this
                    ),
                    TabCacheCollector(tabManager), lifecycleScope
                ),
                TabCacheUpdater(tabManager), lifecycleScope
            ),
            ResultDisplayCollector(tabManager), lifecycleScope,
        ).launchIn(lifecycleScope)

    }

    override fun mapIntent(intent: SearchResultIntent): SearchResultState? {
        return reduce(intent)
    }

    override suspend fun renderState(state: SearchResultState) {
        emitState(state)
    }

    override fun createEventFlow(): Flow<*> {
        return merge(createTabSelectFlow(), createResultFlow())
    }

    override suspend fun handleIntent(intent: SearchResultIntent) {
        emitIntent(intent)
    }

    /**
     * 将 Intent 归约为 State。
     *
     * 返回 null 表示忽略该 Intent（如 Tab 重复选中）。
     */
    private fun reduce(intent: SearchResultIntent): SearchResultState? {
        val current = stateFlow.value
        return when (intent) {
            is LoadIntent.Restore -> {
                // With no cache entry for the tab, the restore loads with an empty query, keeping
                // the given position.
                val query = tabManager.getTabCache(intent.tabId)?.query ?: ""
                current.copy(
                    action = SearchAction.Load(intent.tabId, query, intent.position)
                )
            }

            is LoadIntent.Reload -> {
                // Reload keeps the current query and passes no position.
                current.copy(
                    action = SearchAction.Load(intent.tabId, current.query)
                )
            }

            is TabIntent.Select -> {
                // Re-selecting the tab already shown yields null, so the view is not touched, no
                // load starts and no tab-switch stat is recorded.
                if (intent.tabId == current.currentTabId) return null
                // The view switches tabs before the load-or-cache decision, so the tab bar updates
                // even when no search follows.
                getResultView().selectTab(intent.tabId)
                if (tabManager.shouldSearch(current.query, intent.tabId)) {
                    current.copy(
                        action = SearchAction.Load(intent.tabId, current.query),
                        currentTabId = intent.tabId,
                        previousTabId = current.currentTabId
                    )
                } else {
                    // When the manager reports no search is needed, only the tab ids change and
                    // the copied state is flagged to use cached results. The flag is set on the
                    // copy, never on the current state.
                    current.copy(currentTabId = intent.tabId, previousTabId = current.currentTabId)
                        .also { it.useCache = true }
                }.also {
                    // This runs for both the load and the cache branch, so every real tab switch
                    // is counted once.
                    SearchStat.onTabSwitched(intent.tabId, current.query)
                }
            }

            else -> null
        }
    }

    override fun onCreate() {
        super.onCreate()
        restoreTabs()
        initTabs()
        // This must follow initTabs, because it reads the tab list that initTabs fills.
        tabIdRegistry.start(readOnlyStateFlow.value.tabs.map { it.id })
    }

    override fun onDestroy() {
        super.onDestroy()
        tabManager.release()
        tabIdRegistry.release()
    }

    /**
     * 创建搜索结果事件流，将通过 [tabEventCallback] 发出的 [ResultEvent] 发送到流中；
     * 流关闭时清空回调。
     */
    private fun createResultFlow(): Flow<*> = callbackFlow<Any> {
        // The callback points at this channel only while the flow is collected.
        tabEventCallback = ResultSender(this)
        awaitClose {
            tabEventCallback = null
        }
    }

    private fun createTabSelectFlow(): Flow<*> = callbackFlow<Any> {
        getResultView().setOnTabSelectedListener(TabSelectSender(this))
        // The listener is cleared when collection ends, so taps after that reach no closed
        // channel.
        awaitClose { getResultView().setOnTabSelectedListener(null) }
    }

    private fun restoreTabs() {
        // Without a FragmentManager no tabs are restored.
        getFragmentManager()?.let {
            val createTab = TabCreator(this)
            componentParams.tabConfigs.forEach { createTab(it.id) }
        }
    }

    /** 初始化 Tab 列表配置（来自 componentParams.tabConfigs），默认选中第一个（index=0）。 */
    private fun initTabs() {
        val tabs = componentParams.tabConfigs.map { TabItem(it.id, it.name) }
        // The tabs are appended to the list held by the current state value, and no new state is
        // emitted.
        readOnlyStateFlow.value.tabs.addAll(tabs)
        // The second argument makes the first tab (index 0) the initial selection.
        getResultView().setTabs(tabs, 0)
    }

    private suspend fun emitIntent(intent: SearchResultIntent) {
        intentFlow.emit(intent)
    }

    private suspend fun emitState(state: SearchResultState) {
        stateFlow.emit(state)
    }

    fun getFragmentManager(): FragmentManager? = fragmentManagerLazy.value

    fun getResultView(): WHSearchResultView = resultViewLazy.value

    fun createResultView(): WHSearchResultView = getResultView().apply {
        // The view starts hidden. Setup runs only when a FragmentManager is available.
        isVisible = false
        getFragmentManager()?.let { fm ->
            setup(
                fm,
                componentParams.pageParams,
                TabEntryProvider(this@SearchResultComponent),
            )
        }
    }

    fun setTabName(tabName: String) {
        selectedTabName = tabName
        // The name is kept locally and also handed to the tab manager.
        tabManager.setTabName(tabName)
    }
}

private class ResultSender(private val channel: ProducerScope<Any>) : (ResultEvent) -> Unit {
    /**
     * trySend does not suspend. Its result is ignored, so an event is dropped if the channel is
     * closed or its buffer is full.
     */
    override fun invoke(p1: ResultEvent) { channel.trySend(p1) }
}

private class TabSelectSender(private val channel: ProducerScope<Any>) : (String) -> Unit {
    /**
     * A tap becomes a Select intent. A repeat tap on the current tab is then dropped in reduce.
     */
    override fun invoke(tabId: String) { channel.trySend(TabIntent.Select(tabId)) }
}
