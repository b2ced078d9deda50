/*
 * One pipeline stage that collects the upstream flow and hands every state unchanged to the given
 * collector.
 */
package app.search3

import app.state.StatesUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ForwardLambda(private val upstream: Flow<StatesUI>) : suspend (FlowCollector<StatesUI>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<StatesUI>) = upstream.collect(ForwardingCollector(collector))
}
