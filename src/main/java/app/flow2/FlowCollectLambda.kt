/*
 * Re-emits every item of the stored flow unchanged to the caller's collector, suspending until the
 * flow completes.
 */
package app.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectLambda(
    private val flow: Flow<Any?>,
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        flow.collect {
            collector.emit(it)
        }
    }
}
