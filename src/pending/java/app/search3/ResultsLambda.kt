/*
 * One pipeline stage: invoking it collects the upstream flow through a ResultsCollector that wraps
 * the given collector, so list states stop here.
 */
package app.search3

import app.state.StatesUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultsLambda(
    private val upstream: Flow<StatesUI>,
    private val presenter: SearchResultFragment2) : suspend (FlowCollector<StatesUI>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<StatesUI>) = upstream.collect(ResultsCollector(presenter, collector))
}
