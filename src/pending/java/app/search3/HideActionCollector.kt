/*
 * Intercepts the hide action in a chain of state collectors: a UIHideAction state switches the
 * list view to its hide state and goes no further.
 */
package app.search3

import app.state.StatesUI
import app.state.UIStatus.UIHideAction
import kotlinx.coroutines.flow.FlowCollector

class HideActionCollector(private val presenter: SearchResultFragment2, private val downstream: FlowCollector<StatesUI>) : FlowCollector<StatesUI> {
    override suspend fun emit(value: StatesUI) {
        if (value.uiStatus == UIHideAction) {
            presenter.waListView.showHideState()
        } else {
            // Every other status is handed on to the next stage unchanged.
            downstream.emit(value)
        }
    }
}
