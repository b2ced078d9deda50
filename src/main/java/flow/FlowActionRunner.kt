package flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn

// Wraps a value in a one-shot flow, hands it to the action, then launches that flow in the given scope
open class FlowActionRunner<T>(private val action: suspend (Flow<T>, T) -> Unit) {
    suspend fun runAfterSwitch(i: T, coroutineScope: CoroutineScope) {
        val onlyUseOnce = flowOf(i)
        // The action must finish before the flow is launched; it gets the value both directly and
        // inside the flow.
        action.invoke(onlyUseOnce, i)
        onlyUseOnce.launchIn(coroutineScope)
    }
}
