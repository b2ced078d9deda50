/*
 * Routes every value from a source flow to one of two targets: invoke wraps the caller's collector
 * in an inner collector, which calls the outer instance's handler with its scope when the
 * "theater" check succeeds.
 */
package app.flow2

import app.search5.Response2
import app.search5.SearchFilters
import flow.FlowActionRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects the source flow; theater events go to the handler, all others pass downstream.
class TheaterCollectLambda(private val channelA: Flow<Any?>, private val handler: FlowActionRunner<Response2>, private val scope: CoroutineScope) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(downstream: FlowCollector<Any?>) {
        channelA.collect(TheaterFilterCollector(this@TheaterCollectLambda, downstream))
    }
    class TheaterFilterCollector(
        private val outer: TheaterCollectLambda,
        private val downstream: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val response = value as Response2
            if (FilterMatcher.matches(response.result as SearchFilters, "theater", response.query)) {
                val handler = outer.handler; val scope = outer.scope; handler.runAfterSwitch(value, scope)
                // Returning here keeps a matched value from also reaching downstream, so each
                // value goes to only one target.
                return
            }
            downstream.emit(value)
        }
    }
}
