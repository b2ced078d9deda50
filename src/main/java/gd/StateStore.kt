package gd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn

/**
 * Runs each chain handed to a component in [scope]: the chain's states (nulls dropped) go through [operator],
 * which renders them.
 */
class StateStore(
    private val scope: CoroutineScope,
    private val operator: (Flow<UiState>) -> Flow<UiState>
) {
    fun handle(chain: ComponentChain) {
        operator(chain.turn(chain.producer).filterIsInstance<UiState>()).launchIn(scope)
    }
}
