package app.search3

import app.state.StatesUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only states whose status differs from the previous one.
class DistinctFlow(private val upstream: Flow<StatesUI>) : Flow<StatesUI> {
    /**
     * Each collection wraps the collector afresh, so no state is shared between collections.
     */
    override suspend fun collect(collector: FlowCollector<StatesUI>) =
        upstream.collect(DistinctCollector(collector))
}
