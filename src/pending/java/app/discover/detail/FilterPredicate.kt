/*
 * Forwards each filter call to DetailMenu.handleFunction, passing the item's extraParams instead
 * of the given param.
 */
package app.discover.detail

import app.sharemenu.MenuFilter
import app.sharemenu.MenuDataParser.MenuItemData

class FilterPredicate(val menu: DetailMenu, val item: MenuItemData) : MenuFilter {
    override fun handle(func: String, param: String?): Boolean =
        menu.handleFunction(func, item, item.extraParams)
}
