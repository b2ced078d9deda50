/* Stand-in for the unified-toolbar SDK's badge backgrounds (com.baidu.searchbox.unifiedtoolbar.base), which no registry serves. */
package com.baidu.searchbox.unifiedtoolbar.base;

public enum BadgeBackgroundStyle {
    NORMAL, HIGHLIGHT
}
