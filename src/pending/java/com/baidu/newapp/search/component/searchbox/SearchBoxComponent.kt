package com.baidu.newapp.search.component.searchbox

import androidx.lifecycle.lifecycleScope
import com.baidu.newapp.search.arch.component.AbsFlowComponent
import gd.ComponentContext
import gd.UiEvent
import gd.UiState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform
import ld.SearchBoxIntent
import ld.SearchBoxIntent.BackIntent
import ld.SearchBoxIntent.InitIntent
import ld.SearchBoxIntent.InputIntent
import ld.SearchBoxIntent.SearchIntent
import ld.SearchBoxState

class SearchBoxComponent(componentContext: ComponentContext) : AbsFlowComponent(componentContext) {

    private val viewLazy = lazy { WanTalkSearchBoxView(componentContext.context) }
    val view: WanTalkSearchBoxView by viewLazy

    val intentFlow = MutableSharedFlow<SearchBoxIntent>()
    val stateFlow = MutableStateFlow(SearchBoxState())
    val states = stateFlow.asStateFlow()

    override fun onCreate() {
        super.onCreate()
        view.postDelayed({ view.showInputKeyboard() }, 300L)
    }

    override fun startCollecting() {
        // Each stage handles the states it is responsible for and passes the rest on.
        states
            .transform {
                if (it.action == "init") {
                    // The button is hidden only when entering "init" from another action, not when
                    // "init" repeats.
                    if (it.previousAction != it.action) view.setClearBtnVisibility(false)
                } else {
                    emit(it)
                }
            }
            .transform {
                if (it.action == "input") {
                    view.setClearBtnVisibility(true)
                } else {
                    emit(it)
                }
            }
            .transform {
                if (it.action == "search" && it.searchRequested) {
                    view.setInputText(it.text)
                } else {
                    emit(it)
                }
            }
            .launchIn(lifecycleScope)
    }

    fun reduce(intent: SearchBoxIntent) = run {
        var state = stateFlow.value
        when (intent) {
            is InitIntent -> {
                // An init replaces the whole state, dropping any earlier action and text.
                state = SearchBoxState(initialText = intent.text)
            }
            is InputIntent -> {
                // An empty input maps to "init" rather than "input", so clearing the field hides
                // the clear button again. Recording the old action lets the init stage see that
                // transition.
                state = state.copy(action = if (intent.text.isEmpty()) "init" else "input", text = intent.text, previousAction = state.action)
            }
            is SearchIntent -> {
                // The query is trimmed and stripped of newlines. Blank input leaves the state
                // unchanged, so no search is triggered.
                val s = state.text.trim().toString().replace("\n", "")
                if (s.isNotEmpty()) {
                    state = state.copy(action = "search", text = s, previousAction = state.action)
                    // This is set on the new copy, so the search stage at the end of the chain
                    // only fills in the text for a requested search.
                    state.searchRequested = true
                }
            }
            BackIntent -> {
                state = state.copy(action = "finish", previousAction = state.action)
            }
        }
        state
    }

    override fun reduceIntent(intent: UiEvent): UiState = reduce(intent as SearchBoxIntent)

    override suspend fun processIntent(intent: UiEvent) = sendIntent(intent as SearchBoxIntent)

    fun backClickFlow() = callbackFlow {
        view.setOnClickBackBtnListener {
            // trySend does not suspend, and a send that fails is dropped.
            trySend(BackIntent)
        }
        // The listener is cleared when collection stops, so the view holds no callback into a
        // cancelled flow.
        awaitClose { view.setOnClickBackBtnListener(null) }
    }

    fun searchClickFlow() = callbackFlow {
        view.setOnClickSearchBtnListener {
            trySend(SearchIntent)
        }
        awaitClose { view.setOnClickSearchBtnListener(null) }
    }

    fun inputFlow() = callbackFlow {
        view.setOnInputListener {
            trySend(InputIntent(it))
        }
        awaitClose { view.setOnInputListener(null) }
    }

    override fun intents() = merge(backClickFlow(), searchClickFlow(), inputFlow())

    suspend fun sendIntent(intent: SearchBoxIntent) = intentFlow.emit(intent)

    suspend fun emitState(state: SearchBoxState) = stateFlow.emit(state)

    override suspend fun publishState(state: UiState) = emitState(state as SearchBoxState)

    fun provideView(): WanTalkSearchBoxView = view
}
