/*
 * Intercepts the item-click action in a chain of state collectors: a UIItemClickAction state
 * switches the list view to its item-click state and goes no further.
 */
package app.search3

import app.state.StatesUI
import app.state.UIStatus.UIItemClickAction
import kotlinx.coroutines.flow.FlowCollector

class ItemClickCollector(private val presenter: SearchResultFragment2, private val downstream: FlowCollector<StatesUI>) : FlowCollector<StatesUI> {
    override suspend fun emit(value: StatesUI) {
        if (value.uiStatus == UIItemClickAction) {
            presenter.waListView.showItemClickState()
        } else {
            // Every other status is handed on to the next stage unchanged.
            downstream.emit(value)
        }
    }
}
