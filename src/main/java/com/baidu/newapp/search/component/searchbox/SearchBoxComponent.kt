package com.baidu.newapp.search.component.searchbox

import androidx.lifecycle.lifecycleScope
import com.baidu.newapp.search.arch.component.AbsFlowComponent
import gd.ComponentContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform
import app.search.BaseEvent as SearchBoxIntent
import app.search.Dismiss as BackIntent
import app.search.Init as InitIntent
import app.search.InputChanged as InputIntent
import app.search.Submit as SearchIntent
import app.search.SearchBoxState

/**
 * Turns search box UI events into intents, folds each intent into a SearchBoxState with reduce,
 * and applies each published state to the view through the chain built in initialize.
 */
class SearchBoxComponent(componentContext: ComponentContext) : AbsFlowComponent<SearchBoxIntent, SearchBoxState>(componentContext) {

    /**
     * The view is created on first access and then reused, so every listener and call below works
     * on the same instance.
     */
    private val viewLazy = lazy { WanTalkSearchBoxView(componentContext.context) }
    val view: WanTalkSearchBoxView by viewLazy

    val intentFlow = MutableSharedFlow<SearchBoxIntent>()
    val stateFlow = MutableStateFlow(SearchBoxState())
    val states = stateFlow.asStateFlow()

    override fun onCreate() {
        super.onCreate()
        // The keyboard opens 300 ms later, on the view's own message queue.
        view.postDelayed({ view.showInputKeyboard() }, 300L)
    }

    /**
     * Each stage acts on the states it matches and drops them. Any other state goes on, so a
     * "finish" state or a "search" state with loading false passes all three stages and triggers
     * no view change.
     */
    override fun initialize() {
        // Each stage handles the states it is responsible for and passes the rest on.
        states
            .transform {
                if (it.status == "init") {
                    // The clear button is hidden only when the state has just entered "init", not
                    // on repeats.
                    if (it.lastStatus != it.status) view.setClearBtnVisibility(false)
                } else {
                    emit(it)
                }
            }
            .transform {
                if (it.status == "input") {
                    view.setClearBtnVisibility(true)
                } else {
                    emit(it)
                }
            }
            .transform {
                if (it.status == "search" && it.loading) {
                    view.setInputText(it.query)
                } else {
                    emit(it)
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Builds the next state from stateFlow.value without writing to it. For example, a query of "
     * a\nb " submits as "ab". If the cleaned query is empty, the current state is returned
     * unchanged.
     */
    fun reduce(intent: SearchBoxIntent) = run {
        var state = stateFlow.value
        when (intent) {
            is InitIntent -> {
                // Init discards every field except the new hint.
                state = SearchBoxState(hint = intent.hint)
            }
            is InputIntent -> {
                // Clearing the text returns the status to "init".
                state = state.copy(status = if (intent.newText.isEmpty()) "init" else "input", query = intent.newText, lastStatus = state.status)
            }
            is SearchIntent -> {
                val s = state.query.trim().toString().replace("\n", "")
                if (s.isNotEmpty()) {
                    state = state.copy(status = "search", query = s, lastStatus = state.status)
                    // loading is set on the new copy only, which is what the third stage in
                    // initialize checks for.
                    state.loading = true
                }
            }
            BackIntent -> {
                state = state.copy(status = "finish", lastStatus = state.status)
            }
        }
        state
    }

    override fun toState(event: SearchBoxIntent): SearchBoxState = reduce(event)

    override suspend fun handleEvent(event: SearchBoxIntent) = sendIntent(event)

    /**
     * The listener is set when the flow is collected and cleared when collection ends. A second
     * collector replaces the first one's listener.
     */
    fun backClickFlow() = callbackFlow {
        view.onClickBackBtnListener = {
            trySend(BackIntent)
        }
        awaitClose { view.onClickBackBtnListener = null }
    }

    fun searchClickFlow() = callbackFlow {
        view.onClickSearchBtnListener = {
            trySend(SearchIntent)
        }
        awaitClose { view.onClickSearchBtnListener = null }
    }

    fun inputFlow() = callbackFlow {
        view.onInputListener = {
            trySend(InputIntent(it))
        }
        awaitClose { view.onInputListener = null }
    }

    override fun eventFlow() = merge(backClickFlow(), searchClickFlow(), inputFlow())

    /**
     * With no subscribers, the intent is dropped.
     */
    suspend fun sendIntent(intent: SearchBoxIntent) = intentFlow.emit(intent)

    /**
     * A StateFlow skips a value equal to its current one, so an unchanged state does not reach
     * initialize again.
     */
    suspend fun emitState(state: SearchBoxState) = stateFlow.emit(state)

    override suspend fun render(state: SearchBoxState) = emitState(state)

    fun provideView(): WanTalkSearchBoxView = view
}
