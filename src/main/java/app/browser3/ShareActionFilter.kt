/*
 * Passes every menu action, with the bound menu data and its ubcExt, to the presenter's
 * handleMenuItem and returns that result as the filter's answer.
 */
package app.browser3

import app.action.ActionBase
import app.action.ActionFilter
import app.browser.menu.MenuData

class ShareActionFilter
    (private val host: DetailMenuPresenter,
     private val data: MenuData):ActionFilter{
    override fun handleAction(action: ActionBase, menuId: String?): Boolean {
        return host.handleMenuItem(action, data,data.ubcExt)
    }
}
