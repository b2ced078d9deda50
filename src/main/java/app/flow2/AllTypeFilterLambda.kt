/*
 * Collects the wrapped flow and splits it by tab: each Response2 whose tabId is "all" goes to the
 * handler's runAfterSwitch with the stored scope and never reaches the caller's collector.
 */
package app.flow2

import app.search5.Response2
import flow.FlowActionRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllTypeFilterLambda(
    private val flow: Flow<Any?>,
    private val handler: FlowActionRunner<Response2>,
    private val scope: CoroutineScope
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // A new wrapper is made on each call, and as an inner class it reads this instance's
        // handler and scope.
        val filterCollector = AllTypeFilterCollector(collector)
        flow.collect(filterCollector)
    }

    private inner class AllTypeFilterCollector(
        private val flowCollector: FlowCollector<Any?>
    ) : FlowCollector<Any?> {
        /**
         * Every value must be a non-null Response2, or the cast throws and collection stops.
         */
        override suspend fun emit(value: Any?) {
            // Items of the "all" tab go to the handler; everything else passes downstream.
            if ((value as Response2).tabId == "all") {
                handler.runAfterSwitch(value, scope)
            } else {
                flowCollector.emit(value)
            }
        }
    }
}
