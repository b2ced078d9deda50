/*
 * Builds a stage from the source flow and launches its collection in the tab manager's scope,
 * applying an author filter along the way. Each Response2 that fails the filter for its query goes
 * to ScopedContextB's handler instead of being emitted.
 */
package app.flow2

import app.flow.ContextScopeA
import app.flow.TabManager
import app.search5.Response2
import app.search5.SearchFilters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn

internal class FlowLauncherLambda(val tabManager: TabManager) {
    suspend operator fun invoke(source: Flow<Any>, response: Response2) {
        val contextScope = ContextScopeA(tabManager)
        val stage = authorFlowStage(source, contextScope, tabManager.scope)

        val scopedContext = ScopedContextB(tabManager)
        val scope = tabManager.scope
        // Collection starts in tabManager.scope via launchIn, so invoke returns before any item is
        // processed, and the emitted values are discarded by the launch.
        flow {
            stage.collect { value ->
                val item = value as Response2
                // Items failing the "author" filter are handed off instead of being emitted
                if (!FilterMatcher.matches(item.filters as SearchFilters, "author", item.query)) {
                    scopedContext.handle(value, scope)
                    return@collect
                }
                emit(value)
            }
        }.launchIn(tabManager.scope)
    }
}
