/*
 * Intercepts the clear action in a chain of state collectors: a UIClearAction state switches the
 * list view to its clear state and goes no further.
 */
package app.search3

import app.state.StatesUI
import app.state.UIStatus.UIClearAction
import kotlinx.coroutines.flow.FlowCollector

class ClearActionCollector(private val presenter: SearchResultFragment2, private val downstream: FlowCollector<StatesUI>) : FlowCollector<StatesUI> {
    override suspend fun emit(value: StatesUI) {
        if (value.uiStatus == UIClearAction) {
            presenter.waListView.showClearState()
        } else {
            // Every other status is handed on to the next stage unchanged.
            downstream.emit(value)
        }
    }
}
