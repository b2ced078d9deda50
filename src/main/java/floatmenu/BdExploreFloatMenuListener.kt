package floatmenu

import app.sharemenu.MenuDataParser.MenuItemData
import com.baidu.searchbox.factory.BuildinFloatMenuResEnum
import com.baidu.searchbox.ng.browser.explore.BdExplorePopView

/**
 * A float-menu listener that also builds the menu's items and takes every item click.
 */
interface BdExploreFloatMenuListener : BdExplorePopView.ActionListener {
    /** The data of the item, or null to use an empty one. */
    fun createMenuItem(itemEnum: BuildinFloatMenuResEnum): MenuItemData?

    /** A click on the item with id [menuTag] over [selectedText]; true when it was handled; none is by default. */
    fun onMenuItemClick(selectedText: String, menuTag: Int): Boolean = false
}
