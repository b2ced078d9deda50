package floatmenu

import com.baidu.searchbox.factory.BuildinFloatMenuResEnum

/** The ids of the float menu's copy, search and wrong-character feedback items. */
object FloatMenuActionIds {
    fun copyId() = BuildinFloatMenuResEnum.FLOAT_MENU_COPY.menuId

    fun searchId() = BuildinFloatMenuResEnum.FLOAT_MENU_SEARCH.menuId

    fun wrongCharFeedbackId() = BuildinFloatMenuResEnum.FLOAT_MENU_WRONG_CHAR_FEEDBACK.menuId
}
