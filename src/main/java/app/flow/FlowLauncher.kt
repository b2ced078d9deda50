package app.flow

import app.delegate.LoadInitial
import app.search5.Response2
import app.search6.openSearchTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Opens the search tab for every incoming response and then asks each fragment
 * of the tab manager to load its initial state.
 */
class FlowLauncher(
    context: TabManager,
) : ContextScope(context, { responses: Flow<Response2>, _: Response2 ->
    responses.onEach { response ->
        openSearchTab(response.tabId, response.query)

    }.onEach {
        // Runs only after openSearchTab returns for the same response, so every fragment reloads
        // its initial state on each response.
        context.fragments.forEach {
            it.dispatchIntent(LoadInitial)
        }
    }.launchIn(context.scope)
})
