/*
 * Supplies the float menu for selected text. The SelectHelper comes either from a SelectableText
 * or from the setter, and each time one arrives helperItems is rebuilt from it through buildMenu.
 * createMenuItem later reads the helper's current selection to fill menu items. The remaining
 * overrides return fixed values: the menu id, the type "text", the scene, a null item list, and
 * false from onMenuItemClick.
 */
package app.textselect

import android.view.View
import com.baidu.android.widget.textselect.SelectableText
import com.baidu.searchbox.factory.BuildinFloatMenuResEnum
import com.baidu.searchbox.menuFunc.FloatMenuScene
import java.util.LinkedHashMap
import app.dialog2.MenuItem2
import app.sharemenu.MenuDataParser.MenuItemData
import selectpopup.SelectHelper

class TextSelectMenuProvider : ContainerClickListener() {

    override fun bindSelectableText(selectableText: SelectableText) {
        val helper = selectableText.getSelectHelper()
        selectHelper = helper
        // A SelectableText without a helper sets selectHelper to null and leaves helperItems as
        // they were.
        if (helper != null) {
            helperItems = buildMenu(helper)
        }
    }

    override fun setSelectHelper(selectHelper: SelectHelper) {
        this.selectHelper = selectHelper
        helperItems = buildMenu(selectHelper)
    }

    override fun createMenuItem(itemEnum: BuildinFloatMenuResEnum): MenuItemData? {
        var menuItem: MenuItemData? = null
        val range = selectHelper?.selection
        // With no helper or no selection, null is returned for every enum.
        if (range == null) {
            return menuItem
        }
        val menuItemData = MenuItemData()
        when (itemEnum) {
            BuildinFloatMenuResEnum.COPY ->
                menuItemData.text = range.text.toString()
            BuildinFloatMenuResEnum.BAIDU_SEARCH -> {
                menuItemData.text = range.text.toString()
                // The search parameters are built here but not passed on
                val params: MutableMap<String, String> = LinkedHashMap()
                params["upgrade"] = "1"
                params["simple"] = "1"
                params["append"] = "1"
                params["sa"] = "olps_txt"
            }
            else -> {
            }
        }
        // Entries other than COPY and the search entry still get an empty item rather than null.
        return menuItemData
    }

    override fun getFloatMenuScene(): FloatMenuScene? =
        FloatMenuScene.COPY_AND_SEAECH


    override fun getMenuItems(type: Int, scene: FloatMenuScene?): MutableList<MenuItem2>? {
        return null;
    }

    override fun getMenuId(): String {
        return "textselect-default-menu"
    }

    override fun getMenuType(): String {
        return "text";
    }

    override fun onMenuItemClick(v: View, item: MenuItem2): Boolean {
        return false
    }

    override fun onMenuVisibilityChanged(container: View, isShow: Boolean) {

    }

    companion object

}
