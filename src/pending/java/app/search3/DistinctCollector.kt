/*
 * Drops a state whose status equals its recorded previous status, so downstream stages see only
 * status changes.
 */
package app.search3

import app.state.StatesUI
import kotlinx.coroutines.flow.FlowCollector

class DistinctCollector(private val downstream: FlowCollector<StatesUI>) : FlowCollector<StatesUI> {
    override suspend fun emit(value: StatesUI) {
        if (value.uiStatus != value.lastUIStatus) {
            downstream.emit(value)
        }
    }
}
