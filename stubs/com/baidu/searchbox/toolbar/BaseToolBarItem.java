/* Stand-in for the toolbar SDK's BaseToolBarItem (com.baidu.searchbox.toolbar), which no registry serves. */
package com.baidu.searchbox.toolbar;

/** One item of a page's tool bar, known by its id. */
public class BaseToolBarItem {
    private final int itemId;

    public BaseToolBarItem(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }
}
