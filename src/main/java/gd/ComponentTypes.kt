package gd

import app.category.CategoryHost
import app.category.ClientDelegate
import app.category.FlowChain
import app.category.ResponseModel

/** What a search component receives from its view: the app's client delegate. */
typealias UiEvent = ClientDelegate

/** A search component's state: the app's response model. */
typealias UiState = ResponseModel

/** The page's context, lifecycle and tabs that every search component is built with. */
typealias ComponentContext = CategoryHost

/** Another flow joined into a component: its producer and the turn that maps its values to this component's states. */
typealias ComponentChain = FlowChain

/** A component that takes chains of other components' flows. */
interface ComponentStore {
    fun intercept(chain: ComponentChain)
}
