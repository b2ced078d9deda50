package app.action

/**
 * Takes a page menu's action with the title of the item that was tapped; true closes the menu.
 */
interface ActionFilter {
    fun handleAction(action: ActionBase, menuId: String?): Boolean
}
