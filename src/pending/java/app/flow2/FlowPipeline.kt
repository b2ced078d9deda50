/*
 * Builds a cold two-stage chain over a Response2 flow and starts it in the TabManager's scope. The
 * first stage hands values that fail the "all" filter to a FlowLauncher and passes the others on.
 * The second stage applies the same test, using a ScopedActionRunner as its handler.
 */
package app.flow2

import app.flow.FlowLauncher
import app.flow.TabManager
import app.search5.Response2
import app.search5.SearchFilters
import flow.FlowActionRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn

class FlowPipeline(private val holder: TabManager) {

    fun process(source: Flow<Response2>, response: Response2) {
        val launcher: FlowActionRunner<Response2> = FlowLauncher(holder)
        // This flow is cold, so SourceStage subscribes to source only when FilterStage collects
        // sourced.
        val sourced: Flow<Response2> = flow {
            SourceStage(source, launcher, holder.scope).collectInto(this)
        }
        
        val handler: FlowActionRunner<Response2> = ScopedActionRunner(holder)
        // launchIn collects and discards whatever survives both stages. Its Job is not kept, so
        // the pipeline lives until holder.scope is cancelled.
        flow { FilterStage(sourced, handler, holder.scope).collectInto(this) }
            .launchIn(holder.scope)
    }

    /**
     * Stage that sends non-matching values to the launcher and forwards the rest.
     */
    private class SourceStage(
        private val flow: Flow<Response2>,
        private val handler: FlowActionRunner<Response2>,
        private val scope: CoroutineScope
    ) {
        suspend fun collectInto(collector: FlowCollector<Response2>) {
            flow.collect { value ->
                if (!FilterMatcher.matches(value.result as SearchFilters, "all", value.query)) {
                    handler.runAfterSwitch(value, scope)
                } else {
                    collector.emit(value)
                }
            }
        }
    }

    private class FilterStage(
        private val flow: Flow<Response2>,
        private val handler: FlowActionRunner<Response2>,
        private val scope: CoroutineScope
    ) {
        // Values that do not match the "all" filter go to the handler; the rest pass on.
        suspend fun collectInto(collector: FlowCollector<Response2>) {
            flow.collect { value ->
                if (!FilterMatcher.matches(value.result as SearchFilters, "all", value.query)) {
                    handler.runAfterSwitch(value, scope)
                } else {
                    collector.emit(value)
                }
            }
        }
    }
}
