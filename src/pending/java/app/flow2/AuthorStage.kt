/*
 * Splits a Response2 flow on the "author" filter, which is checked against each value's result and
 * query. Matching values go to the handler on the given scope, and all other values are emitted
 * downstream.
 */
package app.flow2

import app.search5.Response2
import app.search5.SearchFilters
import flow.FlowActionRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuthorStage(
    private val flow: Flow<Response2>,
    private val handler: FlowActionRunner<Response2>,
    private val scope: CoroutineScope
) {
    // Values matching the "author" filter go to the handler; the rest pass on.
    suspend fun collectInto(collector: FlowCollector<Response2>) {
        flow.collect { value ->
            if (FilterMatcher.matches(value.result as SearchFilters, "author", value.query)) {
                handler.runAfterSwitch(value, scope)
            } else {
                collector.emit(value)
            }
        }
    }
}
