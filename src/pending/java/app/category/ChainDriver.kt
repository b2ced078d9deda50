/*
 * Wraps a chain's producer in MappedFlow, applies driver, then collects the result in scope.
 */
package app.category

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

class ChainDriver(
    private val scope: CoroutineScope,
    private val driver: (Flow<*>) -> Flow<*>
) {
    fun launchChain(chain: FlowChain) {
        chain.producer
            .let { producer ->
                MappedFlow(producer, chain)
            }
            .let(driver)
            .launchIn(scope)
    }
}
