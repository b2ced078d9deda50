package app.flow2

import app.search5.Response2
import app.search5.SearchFilters
import flow.FlowActionRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands values whose filters do not match "character" to [handler] and passes the rest on to [downstream].
 */
class NegatedFilterCollector(
    private val handler: FlowActionRunner<Response2>,
    private val scope: CoroutineScope,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = value as Response2
        // Same casts and exceptions as FilterCollector; only the branch is inverted.
        if (!FilterMatcher.matches(response.result as SearchFilters, "character", response.query)) {
            handler.runAfterSwitch(value, scope)
        } else {
            // Only values that match "character" continue downstream.
            downstream.emit(value)
        }
    }
}
