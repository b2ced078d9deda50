package com.baidu.dralatec.home.view.bottombar

/** The four slots of the home bottom bar, left to right; the ordinal is the slot index. */
enum class BottomBarTabPos {
    FIRST_TAB,
    SECOND_TAB,
    THIRD_TAB,
    FOURTH_TAB,
}
