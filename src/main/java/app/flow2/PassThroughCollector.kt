/*
 * Forwards each emitted value unchanged to the downstream collector, suspending until the
 * downstream collector has accepted it.
 */
package app.flow2

import kotlinx.coroutines.flow.FlowCollector

internal class PassThroughCollector(private val owner: FlowCollectLambda, private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        downstream.emit(value)
    }
}
