package app.flow2

import app.search5.Response2
import app.search5.SearchFilters
import kotlinx.coroutines.flow.FlowCollector

// Events matching the "all" filter go to the outer stage's handler; all others pass downstream.
class AllFilterCollector(private val outer: SourceStage, private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The value must be a Response2 whose result is a SearchFilters; otherwise the cast
        // throws.
        val response = value as Response2
        if (FilterMatcher.matches(response.result as SearchFilters, "all", response.query)) {
            val handler = outer.handler; val scope = outer.scope; handler.runAfterSwitch(value, scope)
            // A handled event is not emitted downstream.
            return
        }
        downstream.emit(value)
    }
}
