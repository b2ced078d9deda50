/* Stand-in for the unified-toolbar SDK's click context (com.baidu.searchbox.unifiedtoolbar.base), which no registry serves. */
package com.baidu.searchbox.unifiedtoolbar.base;

import android.view.View;

/** Which bottom-bar element was clicked, and its view. */
public class BarElementClickContext {
    private final BottomBarElementID elementId;
    private final View view;

    public BarElementClickContext(BottomBarElementID elementId, View view) {
        this.elementId = elementId;
        this.view = view;
    }

    public BottomBarElementID getElementId() {
        return elementId;
    }

    public View getView() {
        return view;
    }
}
