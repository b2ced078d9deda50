/* Stand-in for the toolbar SDK's CommonToolBar (com.baidu.searchbox.toolbar), which no registry serves. */
package com.baidu.searchbox.toolbar;

import android.content.Context;
import android.widget.LinearLayout;

/** A page's bottom tool bar; ToolbarMode says how it shows. */
public class CommonToolBar extends LinearLayout {
    public enum ToolbarMode {
        /** Shown below the content. */
        NORMAL,
        /** Floating over the content. */
        FLOATING,
        /** Not shown. */
        HIDDEN
    }

    private ToolbarMode mode = ToolbarMode.NORMAL;

    public CommonToolBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ToolbarMode getMode() {
        return mode;
    }

    public void setMode(ToolbarMode mode) {
        this.mode = mode;
        setVisibility(mode == ToolbarMode.HIDDEN ? GONE : VISIBLE);
    }
}
