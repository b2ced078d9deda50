/* Stand-in for the unified-toolbar SDK's width styles (com.baidu.searchbox.unifiedtoolbar.base), which no registry serves. */
package com.baidu.searchbox.unifiedtoolbar.base;

/** How an element takes width: a fixed space, or a share of what is left. */
public enum FillWidthStyle {
    FixedSpace, FillRemaining
}
