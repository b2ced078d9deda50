/*
 * Turns clicks on the history view into actions, actions into copies of the current
 * SearchHistoryState tagged with a status code, and each state into writes to the local history
 * store followed by a redraw of the tags. Four callback flows feed eventFlow. toState maps an
 * action onto stateFlow's current value, and render pushes the result into stateFlow. initialize
 * must run for anything to reach the store or the view: it collects state in lifecycleScope
 * through a chain of transforms. Each callback flow owns one listener field on the view and clears
 * it when closed.
 */
package com.baidu.newapp.search.component.searchhistory

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.search2.ClearAllAction
import app.search2.ClickDeleteTag
import app.search2.ClickTag
import app.search2.LoadHistoryAction
import app.search2.SearchAction
import app.search2.SearchHistoryState
import app.search4.SearchHistoryModel
import com.baidu.newapp.search.arch.component.AbsFlowComponent
import com.baidu.newapp.search.component.searchhistory.view.SearchHistoryView
import com.baidu.newapp.search.repository.history.SearchHistoryDB
import com.baidu.searchbox.account.BoxAccountManager
import gd.ComponentContext
import historydata.HistoryDao
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import ui.ServiceLocator

/**
 * Binds the history view to the local history store: view clicks become intents, intents become
 * SearchHistoryState states, and each state rewrites the store and then redraws the tags.
 */
class SearchHistoryComponent(componentContext: ComponentContext) : AbsFlowComponent<SearchAction, SearchHistoryState>(componentContext) {

	/**
	 * Opened lazily, so the store is first touched when the pipeline reaches a repository call.
	 */
	private val database: SearchHistoryDB by lazy {
		SearchHistoryDB.getInstance(componentContext.context)
	}

	private val repository: HistoryDao by lazy {
		HistoryDao(database)
	}

	val historyView = SearchHistoryView(componentContext.context)

	fun getView(): View = historyView

	private val intentFlow = MutableSharedFlow<SearchAction>()

	/**
	 * Starts from a default state. Because this is a StateFlow, a new state equal to the current
	 * one is not delivered again to the collector in initialize.
	 */
	private val stateFlow = MutableStateFlow(SearchHistoryState())

	val state: StateFlow<SearchHistoryState> = stateFlow.asStateFlow()

	override suspend fun render(state: SearchHistoryState) {
		stateFlow.emit(state)
	}

	// dbStatus 的第一项为事件类型：0/4 加载历史记录、1 记录搜索词、2 删除单个标签、3 删除所有标签、5 点击标签
	override fun toState(event: SearchAction): SearchHistoryState? {
		return when(event) {
			is ClearAllAction -> {
				// Each branch copies the current value, so fields not named here carry over; e.g.
				// ClearAllAction keeps the last isShow and selectedTag and only swaps dbStatus to
				// (3, empty).
				stateFlow.value.copy(dbStatus = Pair(3, ArrayList<String>()))
			}
			is ClickTag -> {
				// The positional arguments here set the first two properties of the state as well,
				// not just dbStatus.
				stateFlow.value.copy(false, event.tag, Pair(5, ArrayList<String>()))
			}
			is ClickDeleteTag -> {
				stateFlow.value.copy(true, event.tag, Pair(2, ArrayList<String>()))
			}
			is LoadHistoryAction -> {
				stateFlow.value.copy(dbStatus = Pair(0, ArrayList<String>()))
			}
			else -> null
		}
	}

	override suspend fun handleEvent(event: SearchAction) {
		intentFlow.emit(event)
	}

	override fun eventFlow(): Flow<SearchAction> {
		return merge(
			deleteAllEvents(),
			itemClickEvents(),
			deleteTagEvents(),
			historyEvents()
		)
	}

	// 监听历史记录的删除所有标签按钮点击事件
	private fun deleteAllEvents() = callbackFlow<SearchAction> {
		// The view holds one listener per field, so only the most recent collector of this flow
		// receives clicks.
		historyView.onClickDeleteAllListener = {
			trySend(ClearAllAction)
		}
		// awaitClose keeps the producer open until collection is cancelled, then detaches the
		// listener so the view no longer refers to this channel.
		awaitClose {
			historyView.onClickDeleteAllListener = null
		}
	}

	// 监听历史记录的删除单个标签按钮点击事件
	private fun deleteTagEvents() = callbackFlow<SearchAction> {
		historyView.onClickDeleteTagListener = {
			trySend(ClickDeleteTag(it))
		}
		awaitClose {
			historyView.onClickDeleteTagListener = null
		}
	}

	// 监听历史记录中标签的点击事件
	private fun itemClickEvents() = callbackFlow<SearchAction> {
		historyView.onClickTagListener = {
			trySend(ClickTag(it))
		}
		awaitClose {
			historyView.onClickTagListener = null
		}
	}

	// 启动时请求加载本地历史记录；历史为空时也重新请求
	private fun historyEvents() = callbackFlow<SearchAction> {
		// The load request is sent before the empty-state listener is installed, so the first load
		// does not wait for the view to report empty.
		trySend(LoadHistoryAction)
		// Its awaitClose also keeps this callbackFlow open; a callbackFlow block that returns
		// without awaiting close fails.
		EmptyStateCoroutine(this@SearchHistoryComponent).invoke(this)
	}

	// Records the searched word once a search (status 1) carries it, then shows the stored tags;
	// other events pass through.
	fun Flow<SearchHistoryState>.observeHistoryLoading() = flow {
		collect {
			// A status-1 state that carries a word takes this branch and is not emitted, so the
			// full reload further down is skipped for it.
			if (it.dbStatus.first.toInt() == 1 && it.dbStatus.second.isNotEmpty()) {
				// With no signed-in account, the model is built with an empty user key.
				val uk = (ServiceLocator.get<BoxAccountManager>(BoxAccountManager.SERVICE_REFERENCE)).boxAccount?.uk ?: ""
				val tag = SearchHistoryModel(uk, System.currentTimeMillis(), it.dbStatus.second[0] as String)
				val res = repository.queryHistory(tag)
					.map { it.content }
				// Shows the query result rather than the full list, passing the two flags that the
				// other setHistoryTags call leaves at their defaults.
				historyView.setHistoryTags(res, true, false)
			} else {
				emit(it)
			}
		}
	}

	override fun initialize() {
		// Each state first sets visibility, then passes through the delete, delete-all and save
		// steps in that order, and each step acts only on its own status and re-emits the state
		// unchanged; e.g. status 2 with tag "abc" removes "abc", skips the next two writes, then
		// reloads.
		state.onEach { historyState ->
			historyView.isVisible = historyState.isShow
		}.transform<SearchHistoryState, SearchHistoryState> { historyState ->
			// 删除单个标签
			if (historyState.dbStatus.first == 2) {
				repository.deleteSearchHistory(historyState.selectedTag)
			}
			emit(historyState)
		}.transform<SearchHistoryState, SearchHistoryState> { historyState ->
			// 删除所有标签
			if (historyState.dbStatus.first == 3) {
				repository.deleteAllSearchHistory()
			}
			emit(historyState)
		}.transform<SearchHistoryState, SearchHistoryState> { historyState ->
			// 点击标签后记录本次搜索
			if (historyState.dbStatus.first == 5) {
				repository.saveSearchHistory(historyState.selectedTag)
			}
			emit(historyState)
		}.observeHistoryLoading().transform<SearchHistoryState, List<String>> {
			// Whatever state arrives here, the tags are re-read from the store, so the writes
			// above show up in the redraw.
			emit(repository.getAllSearchHistory())
		}.transform<List<String>, Unit> { tags ->
			historyView.setHistoryTags(tags)
			// This hiding runs after the onEach visibility step, so an empty store overrides
			// isShow until the next state sets it again.
			if (tags.isEmpty()) UpdateEmptyViewVisibility(this@SearchHistoryComponent).invoke(state.value)
		}.launchIn(lifecycleScope)
	}

	/**
	 * 数据为空时，隐藏区域
	 */
	class UpdateEmptyViewVisibility(private val component: SearchHistoryComponent) :
		suspend (SearchHistoryState) -> Unit {
		// 参数不使用，直接读取当前状态
		override suspend fun invoke(event: SearchHistoryState) {
			// Sets GONE directly, whatever state is passed in.
			component.historyView.visibility = View.GONE
		}
	}

	class EmptyStateCoroutine(
		private val component: SearchHistoryComponent
	) : suspend (ProducerScope<SearchAction>) -> Unit {
		override suspend fun invoke(scope: ProducerScope<SearchAction>) {
			// 监听空状态变化
			component.historyView.onEmptyState = { // 发送加载意图
				scope.trySend(LoadHistoryAction)
			}
			// 清理监听
			scope.awaitClose { // 移除空状态监听
				component.historyView.onEmptyState = null
			}
		}
	}
}
