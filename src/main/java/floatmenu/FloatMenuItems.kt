/*
 * Factory for built-in float menu items that passes the resource enum and optional config straight
 * to FloatMenuBuildinItem.
 */
package floatmenu

import com.baidu.searchbox.factory.BuildinFloatMenuResEnum

class FloatMenuItems {

    companion object {
        fun createItem(
            itemEnum: BuildinFloatMenuResEnum?,
            config: FloatMenuItemConfig?
        ): FloatMenuBuildinItem {
            return FloatMenuBuildinItem(itemEnum, config)
        }
    }
}
