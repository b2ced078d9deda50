/* Stand-in for the float-menu framework's built-in item table (com.baidu.searchbox.factory), which no registry serves: each item with its own id, title and statistics value. */
package com.baidu.searchbox.factory;

public enum BuildinFloatMenuResEnum {
    COPY(1, "复制", "copy"),
    BAIDU_SEARCH(2, "搜索", "search"),
    FLOAT_MENU_COPY(3, "复制", "copy"),
    FLOAT_MENU_SEARCH(4, "搜索", "search"),
    FLOAT_MENU_WRONG_CHAR_FEEDBACK(5, "错字反馈", "wrong_char"),
    FLOAT_MENU_NEW_APP_COPY(6, "复制", "copy"),
    FLOAT_MENU_NEW_APP_SELECT_ALL(7, "全选", "select_all"),
    FLOAT_MENU_NEW_APP_TRANSLATE(8, "翻译", "translate"),
    FLOAT_MENU_NEW_APP_WHAT(9, "这是什么", "what"),
    FLOAT_MENU_NEW_APP_MULTI_SELECT(10, "多选", "multi_select");

    private final int menuId;
    private final String title;
    private final String ubcValue;

    BuildinFloatMenuResEnum(int menuId, String title, String ubcValue) {
        this.menuId = menuId;
        this.title = title;
        this.ubcValue = ubcValue;
    }

    public int getMenuId() {
        return menuId;
    }

    public String getTitle() {
        return title;
    }

    public String getUbcValue() {
        return ubcValue;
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
