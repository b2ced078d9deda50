package flow

import app.category.DataRepository
import app.category.FlowChain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/** Returns a handler that registers each given turn together with [producerState]. */
fun <T> DataRepository.createTurnHandler(
    producerState: Flow<T>,
): ((T) -> Unit) -> Unit = { turn ->
    @Suppress("UNCHECKED_CAST")
    register(FlowChain(producerState) { upstream -> (upstream as Flow<T>).onEach(turn) })
}

/** Collects this flow in a new coroutine of [scope], passing each value to [action]. */
fun <T> Flow<T>.launchCollect(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    scope.launch { collect { action(it) } }
