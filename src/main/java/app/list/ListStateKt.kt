/*
 * Guards changes to the list state. applyListState reads the current state, asks
 * isTransitionAllowed whether the move is permitted, and only then writes a new ListState that
 * keeps the state being left as lastState. isTransitionAllowed is a fixed table keyed on the
 * source state, and it refuses any target not listed for that source. The top-level applyListState
 * overload takes the live data as an ordinary argument and delegates to the extension.
 */
package app.list

import androidx.lifecycle.MutableLiveData

/**
 * models defaults to those from value, so a change without new models keeps the old list. Returns
 * false and builds no state when the move is refused.
 */
fun MutableLiveData<ListState>.applyListState(newState: ListStateBase, models: List<*>? = value?.models) : Boolean {
    var success = false
    // A null value counts as ListStateContent, so the first move must be one that Content allows,
    // such as Loading.
    val currentState = value?.uiListState ?: ListStateContent
    if (isTransitionAllowed(from = currentState, to = newState)) {
        // Loading and error states carry no models
        val _models = when(newState) {
            ListStateLoading -> null
            ListStateError -> null
            else -> models
        }
        // The state being left becomes lastState; for example, moving from Content to Loading
        // stores ListState(Loading, Content, null).
        value = ListState(newState, currentState, _models)
        success = true
    }
    return success
}

/** The same move, with the live data passed as the first argument. */
@JvmName("applyListStateOf")
fun applyListState(live: MutableLiveData<ListState>, newState: ListStateBase, models: List<*>? = live.value?.models) =
    live.applyListState(newState, models)

// Tells whether the list may move from one state to the other.
fun isTransitionAllowed(from: ListStateBase, to: ListStateBase) : Boolean {
    // This when has no else branch, so it compiles only because every ListStateBase subtype is
    // matched; ListRefresh matches by type and the others by equality.
    return when (from) {
        ListStateContent -> {
            when (to) {
                is ListRefresh -> true
                ListStateLoading -> true
                ListStateDone -> true
                ListStateFiltered -> true
                else -> false
            }
        }
        ListStateDone -> {
            when (to) {
                is ListRefresh -> true
                ListStateEmpty -> true
                ListStateLoading -> true
                ListStateRetry -> true
                else -> false
            }
        }
        ListStateRetry -> {
            when (to) {
                ListStateDone -> true
                ListStateFiltered -> true
                else -> false
            }
        }
        ListStateEmpty -> {
            when (to) {
                ListStateDone -> true
                ListStateFiltered -> true
                else -> false
            }
        }
        ListStateLoading -> {
            when (to) {
                ListStateDone -> true
                ListStateFiltered -> true
                else -> false
            }
        }
        is ListRefresh -> {
            // A refresh is the only way into Paging, Search, Idle and Error.
            when (to) {
                ListStatePaging -> true
                ListStateSearch -> true
                ListStateFiltered -> true
                ListStateError -> true
                ListStateIdle -> true
                else -> false
            }
        }
        ListStatePaging -> {
            // Paging and Search can only go back to a refresh.
            to is ListRefresh
        }
        ListStateSearch -> {
            to is ListRefresh
        }
        ListStateFiltered -> {
            when (to) {
                is ListRefresh -> true
                ListStateEmpty -> true
                ListStateLoading -> true
                ListStateRetry -> true
                else -> false
            }
        }
        ListStateIdle -> {
            when (to) {
                is ListRefresh -> true
                ListStateLoading -> true
                else -> false
            }
        }
        // Error can only move to Done, while Loading, Retry and Empty may also move to Filtered.
        ListStateError -> {
            when (to) {
                ListStateDone -> true
                else -> false
            }
        }
    }
}
