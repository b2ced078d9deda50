/*
 * Empty listener meant to be extended: it supplies no custom items, so created items are empty
 * MenuItemData carrying only the selection text.
 */
package floatmenu

import com.baidu.searchbox.factory.BuildinFloatMenuResEnum
import app.sharemenu.MenuDataParser.MenuItemData

open class DefaultFloatMenuListener : BdExploreFloatMenuListener {
    override fun createMenuItem(itemEnum: BuildinFloatMenuResEnum): MenuItemData? {
        return null
    }

    override fun onCopy(text: String?) {

    }

    override fun onSearch(text: String?) {
    }

    override fun onWrongCharFeedback(text: String?) {
    }
}
