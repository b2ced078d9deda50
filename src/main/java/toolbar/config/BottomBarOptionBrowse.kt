package toolbar.config

import com.baidu.searchbox.unifiedtoolbar.base.BottomBarElementID
import com.baidu.searchbox.unifiedtoolbar.option.UnifiedBottomBarOption

/**
 * The bottom bar of a browsing screen: back, and the screen's own function button.
 */
class BottomBarOptionBrowse : UnifiedBottomBarOption() {
    override fun getElements(): List<BottomBarElementID> =
        listOf(BottomBarElementID.ELEMENT_ID_BACK, BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1)
}
