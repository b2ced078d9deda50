/* Stand-in for the framework's bottom-menu item (com.baidu.android.common.menu.bottomlist), which no registry serves. */
package com.baidu.android.common.menu.bottomlist;

/** One row of a bottom list menu: its id and title. */
public class BottomCommonMenuItem {
    public final int id;
    public final String title;

    public BottomCommonMenuItem(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
