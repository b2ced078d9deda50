package floatmenu

import app.device2.AbstractStore
import appcontext.AppContextHolder
import com.baidu.searchbox.factory.BuildinFloatMenuResEnum
import menu.MenuItem2

/**
 * A float-menu item from the built-in table. When no listener takes its click, the copy items
 * copy the selected text.
 */
class FloatMenuBuildinItem(private val itemEnum: BuildinFloatMenuResEnum?, config: FloatMenuItemConfig?) :
    MenuItem2(itemEnum?.menuId ?: 0, itemEnum?.title.orEmpty()) {
    override val isBuildin: Boolean = true

    fun performAction(text: String) {
        when (itemEnum) {
            BuildinFloatMenuResEnum.COPY, BuildinFloatMenuResEnum.FLOAT_MENU_COPY, BuildinFloatMenuResEnum.FLOAT_MENU_NEW_APP_COPY ->
                AbstractStore.create(AppContextHolder.getAppContext()).copyText(text)
            else -> {}
        }
    }
}
