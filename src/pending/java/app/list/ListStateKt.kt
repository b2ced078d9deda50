package app.list

import androidx.lifecycle.t_2

/**
 * models defaults to those from d(), so a change without new models keeps the old list. Returns
 * false and builds no state when the move is refused.
 */
fun t_2<ListState>.applyListState(newState: ListStateBase, models: List<*>? = d()?.models) : Boolean {
    var success = false
    // With no prior state, the list is treated as ListStateContent.
    val currentState = d()?.uiListState ?: ListStateBase.ListStateContent
    if (isTransitionAllowed(from = currentState, to = newState)) {
        // Loading and error states carry no models
        val _models = when(newState) {
            ListStateBase.ListStateLoading -> null
            ListStateBase.ListStateError -> null
            else -> models
        }
        // The state being replaced is kept as lastState.
        l(ListState(newState, currentState, _models))
        success = true
    }
    return success
}

// Tells whether the list may move from one state to the other.
fun isTransitionAllowed(from: ListStateBase, to: ListStateBase) : Boolean {
    // ListRefresh is matched by type, the others by equality. Every branch refuses moving a state
    // to itself.
    return when (from) {
        ListStateBase.ListStateContent -> {
            when (to) {
                is ListStateBase.ListRefresh -> true
                ListStateBase.ListStateLoading -> true
                ListStateBase.ListStateDone -> true
                ListStateBase.ListStateFiltered -> true
                else -> false
            }
        }
        ListStateBase.ListStateDone -> {
            when (to) {
                is ListStateBase.ListRefresh -> true
                ListStateBase.ListStateEmpty -> true
                ListStateBase.ListStateLoading -> true
                ListStateBase.ListStateRetry -> true
                else -> false
            }
        }
        ListStateBase.ListStateRetry -> {
            when (to) {
                ListStateBase.ListStateDone -> true
                ListStateBase.ListStateFiltered -> true
                else -> false
            }
        }
        ListStateBase.ListStateEmpty -> {
            when (to) {
                ListStateBase.ListStateDone -> true
                ListStateBase.ListStateFiltered -> true
                else -> false
            }
        }
        ListStateBase.ListStateLoading -> {
            when (to) {
                ListStateBase.ListStateDone -> true
                ListStateBase.ListStateFiltered -> true
                else -> false
            }
        }
        is ListStateBase.ListRefresh -> {
            when (to) {
                // Paging, Search, Error and Idle can only be entered from a ListRefresh.
                ListStateBase.ListStatePaging -> true
                ListStateBase.ListStateSearch -> true
                ListStateBase.ListStateFiltered -> true
                ListStateBase.ListStateError -> true
                ListStateBase.ListStateIdle -> true
                else -> false
            }
        }
        // Paging and Search can only go back to a ListRefresh.
        ListStateBase.ListStatePaging -> {
            to is ListStateBase.ListRefresh
        }
        ListStateBase.ListStateSearch -> {
            to is ListStateBase.ListRefresh
        }
        ListStateBase.ListStateFiltered -> {
            when (to) {
                is ListStateBase.ListRefresh -> true
                ListStateBase.ListStateEmpty -> true
                ListStateBase.ListStateLoading -> true
                ListStateBase.ListStateRetry -> true
                else -> false
            }
        }
        ListStateBase.ListStateIdle -> {
            when (to) {
                is ListStateBase.ListRefresh -> true
                ListStateBase.ListStateLoading -> true
                else -> false
            }
        }
        ListStateBase.ListStateError -> {
            // Error can only move on to Done.
            when (to) {
                ListStateBase.ListStateDone -> true
                else -> false
            }
        }
    }
}
