/*
 * Intercepts the menu action in a chain of state collectors: a UIMenuAction state switches the
 * list view to its menu state and goes no further.
 */
package app.search3

import app.state.StatesUI
import app.state.UIStatus.UIMenuAction
import kotlinx.coroutines.flow.FlowCollector

class MenuActionCollector(private val presenter: SearchResultFragment2, private val downstream: FlowCollector<StatesUI>) : FlowCollector<StatesUI> {
    override suspend fun emit(value: StatesUI) {
        if (value.uiStatus == UIMenuAction) {
            presenter.waListView.showMenuState()
        } else {
            // Every other status is handed on to the next stage unchanged.
            downstream.emit(value)
        }
    }
}
