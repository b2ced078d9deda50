/*
 * Routes every value from a source flow to one of two targets: invoke wraps the caller's collector
 * in an inner collector, and that collector reads the outer instance's handler and scope for each
 * value. The choice is made per value, from the response's filters and query, and the handler is
 * skipped when the match succeeds.
 */
package app.flow2

import app.search5.Response2
import app.search5.SearchFilters
import flow.FlowActionRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects the source flow; events that are not theater events go to the handler, theater events pass downstream.
class NegatedFilterLambda(private val channelB: Flow<Any?>, private val handler: FlowActionRunner<Response2>, private val scope: CoroutineScope) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(flowC_I: FlowCollector<Any?>) {
        channelB.collect(NegatedFilterCollector(this@NegatedFilterLambda, flowC_I))
    }
    class NegatedFilterCollector(
        private val outer: NegatedFilterLambda,
        private val downstream: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A value that is not a Response2, or whose result is not SearchFilters, throws
            // ClassCastException here and stops the collection.
            val response = value as Response2
            if (!FilterMatcher.matches(response.result as SearchFilters, "theater", response.query)) {
                val handler = outer.handler; val scope = outer.scope; handler.runAfterSwitch(value, scope)
                return
            }
            downstream.emit(value)
        }
    }
}
