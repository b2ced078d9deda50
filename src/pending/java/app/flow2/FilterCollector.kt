package app.flow2

import app.search5.Response2
import app.search5.SearchFilters
import flow.FlowActionRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands values whose filters match "character" to [handler] and passes every other value on to [downstream].
 */
class FilterCollector(
    private val handler: FlowActionRunner<Response2>,
    private val scope: CoroutineScope,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a Response2, or whose result is not SearchFilters, throws
        // ClassCastException and ends collection.
        val response = value as Response2
        if (FilterMatcher.matches(response.result as SearchFilters, "character", response.query)) {
            // Matching values stop here and never reach downstream.
            handler.runAfterSwitch(value, scope)
        } else {
            downstream.emit(value)
        }
    }
}
