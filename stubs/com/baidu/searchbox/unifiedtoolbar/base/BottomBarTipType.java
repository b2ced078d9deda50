/* Stand-in for the unified-toolbar SDK's tip kinds (com.baidu.searchbox.unifiedtoolbar.base), which no registry serves. */
package com.baidu.searchbox.unifiedtoolbar.base;

/** A tip on an element: a dot, or a number. */
public enum BottomBarTipType {
    DOT_TIP, NUMBER_TIP
}
