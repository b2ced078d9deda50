/*
 * One pipeline stage: invoking it collects the upstream flow through a ClearActionCollector that
 * wraps the given collector, so clear states stop here.
 */
package app.search3

import app.state.StatesUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClearActionLambda(
    private val upstream: Flow<StatesUI>,
    private val presenter: SearchResultFragment2) : suspend (FlowCollector<StatesUI>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<StatesUI>) = upstream.collect(ClearActionCollector(presenter, collector))
}
