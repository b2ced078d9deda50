/*
 * Supplies an action that, for each upstream Response2, opens a search tab from its tabId and
 * query, then sends LoadInitial to the current fragment.
 */
package app.flow

import app.delegate.LoadInitial
import app.search6.openSearchTab
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The second lambda argument is ignored. Collection runs in context.scope, so it lasts as long as
 * that scope. When there is no current fragment, the dispatch is skipped.
 */
class ContextScopeA(context: TabManager) : ContextScope(context, { upstream, _ ->
            upstream.onEach { openSearchTab(it.tabId, it.query) }.onEach { context.getCurrentFragment()?.dispatchIntent(LoadInitial) }.launchIn(
                context.scope
            )
})
