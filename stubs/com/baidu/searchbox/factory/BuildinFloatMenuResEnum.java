/* Stand-in for the float-menu framework's built-in item table (com.baidu.searchbox.factory), which no registry serves: each item with its own id. */
package com.baidu.searchbox.factory;

public enum BuildinFloatMenuResEnum {
    COPY(1),
    BAIDU_SEARCH(2),
    FLOAT_MENU_COPY(3),
    FLOAT_MENU_SEARCH(4),
    FLOAT_MENU_WRONG_CHAR_FEEDBACK(5),
    FLOAT_MENU_NEW_APP_COPY(6),
    FLOAT_MENU_NEW_APP_SELECT_ALL(7),
    FLOAT_MENU_NEW_APP_TRANSLATE(8),
    FLOAT_MENU_NEW_APP_WHAT(9),
    FLOAT_MENU_NEW_APP_MULTI_SELECT(10);

    private final int menuId;

    BuildinFloatMenuResEnum(int menuId) {
        this.menuId = menuId;
    }

    public int getMenuId() {
        return menuId;
    }

    /** The item with this id, or null. */
    public static BuildinFloatMenuResEnum valueOfId(int id) {
        for (BuildinFloatMenuResEnum item : values()) {
            if (item.menuId == id) {
                return item;
            }
        }
        return null;
    }
}
