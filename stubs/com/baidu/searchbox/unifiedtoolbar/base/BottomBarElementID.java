/* Stand-in for the unified-toolbar SDK's element ids (com.baidu.searchbox.unifiedtoolbar.base), which no registry serves. */
package com.baidu.searchbox.unifiedtoolbar.base;

/** The elements a bottom bar can hold. */
public enum BottomBarElementID {
    ELEMENT_ID_BACK,
    FLOATING_BACK_BTN,
    ELEMENT_ID_FUNC_BUTTON_1,
    ELEMENT_ID_PRAISE
}
