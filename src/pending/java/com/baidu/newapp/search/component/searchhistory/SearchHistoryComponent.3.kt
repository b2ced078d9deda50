package com.baidu.newapp.search.component.searchhistory

import androidx.lifecycle.lifecycleScope
import com.baidu.newapp.search.arch.component.AbsFlowComponent
import com.baidu.newapp.search.component.searchhistory.view.SearchHistoryView
import com.baidu.newapp.search.repository.history.SearchHistoryDB
import mvi.ComponentContext
import history.HistoryEvent
import history.SearchIntent
import history.SearchIntent.ClearAllIntent
import history.SearchIntent.DeleteTagIntent
import history.SearchIntent.ItemClickIntent
import history.SearchIntent.LoadHistoryIntent
import historydata.HistoryDao
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform

/**
 * Binds the history view to the local history store: view clicks become intents, intents become
 * HistoryEvent states, and each state rewrites the store and then redraws the tags.
 */
class SearchHistoryComponent(componentContext: ComponentContext) : AbsFlowComponent<SearchIntent, HistoryEvent>(componentContext) {

	private val database: SearchHistoryDB by lazy {
		SearchHistoryDB.create(componentContext.context)
	}

	private val repository: HistoryDao by lazy {
		HistoryDao(database)
	}

	private val historyView = SearchHistoryView(componentContext.context)

	/**
	 * Without replay or buffer, an intent emitted while nothing collects is dropped, not queued.
	 */
	private val intentFlow = MutableSharedFlow<SearchIntent>()

	private val stateFlow = MutableStateFlow(HistoryEvent())

	private val state: StateFlow<HistoryEvent> = stateFlow.asStateFlow()

	override suspend fun emitState(event: HistoryEvent) {
		// StateFlow drops a value equal to the current one, so a repeated identical intent does
		// not rerun the store steps below.
		stateFlow.emit(event)
	}

	// event 的第一项为事件类型：0 加载历史记录、2 删除单个标签、3 删除所有标签、5 点击标签
	override fun process(intent: SearchIntent): HistoryEvent? {
		return when(intent) {
			is ClearAllIntent -> {
				stateFlow.value.copy(isLoading = false, event = Pair(3, ArrayList()))
			}
			is ItemClickIntent -> {
				stateFlow.value.copy(false, intent.tag, Pair(5, ArrayList()))
			}
			is DeleteTagIntent -> {
				stateFlow.value.copy(true, intent.tag, Pair(2, ArrayList()))
			}
			is LoadHistoryIntent -> {
				stateFlow.value.copy(isLoading = false, event = Pair(0, ArrayList()))
			}
			else -> null
		}
	}

	override suspend fun emitIntent(intent: SearchIntent) {
		intentFlow.emit(intent)
	}

	override fun events(): Flow<SearchIntent> {
		return merge(
			deleteAllEvents(),
			itemClickEvents(),
			deleteTagEvents(),
			historyEvents()
		)
	}

	// 监听历史记录的删除所有标签按钮点击事件
	private fun deleteAllEvents() = callbackFlow<SearchIntent> {
		historyView.setOnClickDeleteAllListener {
			trySend(ClearAllIntent)
		}
		// callbackFlow requires awaitClose; it also detaches the listener when collection is
		// cancelled.
		awaitClose {
			historyView.setOnClickDeleteAllListener(null)
		}
	}

	// 监听历史记录的删除单个标签按钮点击事件
	private fun deleteTagEvents() = callbackFlow<SearchIntent> {
		historyView.setOnClickDeleteTagListener {
			trySend(DeleteTagIntent(it))
		}
		awaitClose {
			historyView.setOnClickDeleteTagListener(null)
		}
	}

	// 监听历史记录中标签的点击事件
	private fun itemClickEvents() = callbackFlow<SearchIntent> {
		historyView.setOnClickTagListener {
			trySend(ItemClickIntent(it))
		}
		awaitClose {
			historyView.setOnClickTagListener(null)
		}
	}

	// 启动时请求加载本地历史记录
	private fun historyEvents() = callbackFlow<SearchIntent> {
		trySend(LoadHistoryIntent)
		// Keeps this flow open after its one send, since callbackFlow fails if the block returns
		// without awaitClose.
		awaitClose()
	}

	/**
	 * Collection stops with lifecycleScope.
	 */
	override fun observeState() {
		state.onEach { historyState ->
			// 标签列表为空时展示空白页面
			historyView.showEmptyView(isEmpty = historyState.event.second.isEmpty())
		}.transform<HistoryEvent, HistoryEvent> { historyState ->
			// 删除单个标签
			if (historyState.event.first == 2) {
				historyState.tag?.let { repository.deleteSearchHistory(it) }
			}
			emit(historyState)
		}.transform<HistoryEvent, HistoryEvent> { historyState ->
			// 删除所有标签
			if (historyState.event.first == 3) {
				repository.deleteAllSearchHistory()
			}
			emit(historyState)
		}.transform<HistoryEvent, HistoryEvent> { historyState ->
			// 点击标签后记录本次搜索
			if (historyState.event.first == 5) {
				historyState.tag?.let { repository.saveSearchHistory(it) }
			}
			emit(historyState)
		}.transform<HistoryEvent, List<String>> {
			// Runs after the delete and save steps for every state, so the reloaded list already
			// reflects this event's change.
			emit(repository.getAllSearchHistory())
		}.transform<List<String>, Unit> { tags ->
			historyView.setHistoryTags(tags)
		}.launchIn(lifecycleScope)
	}

}
