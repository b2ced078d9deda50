package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

// Re-emits every value of g into this collector
suspend fun <T> FlowCollector<T>.FlowEmitLambda(
    g: Flow<T>
) {
    // Suspends until g completes; exceptions from g reach the caller.
    return g.collect { emit(it) }
}
