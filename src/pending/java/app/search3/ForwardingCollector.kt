/*
 * Relays every state to the downstream collector without filtering or changing it.
 */
package app.search3

import app.state.StatesUI
import kotlinx.coroutines.flow.FlowCollector

class ForwardingCollector(private val downstream: FlowCollector<StatesUI>) : FlowCollector<StatesUI> {
    override suspend fun emit(value: StatesUI) {
        downstream.emit(value)
    }
}
