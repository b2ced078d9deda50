package app.browser2;

import com.baidu.searchbox.factory.BuildinFloatMenuResEnum;

/**
 * Holds the ids of the built-in float menu items.
 */
public final class FloatMenuIds {

    public FloatMenuIds() {}

    /**
     * Shared instance; the getters only return static ids, so every instance gives the same
     * values.
     */
    public static final FloatMenuIds instance = new FloatMenuIds();

    /** Float menu id used to copy. */
    public static final int copyMenuId = BuildinFloatMenuResEnum.FLOAT_MENU_NEW_APP_COPY.getMenuId();
    /** Float menu id used to select all. */
    public static final int selectAllMenuId = BuildinFloatMenuResEnum.FLOAT_MENU_NEW_APP_SELECT_ALL.getMenuId();
    /** Float menu id used to translate. */
    public static final int translateMenuId = BuildinFloatMenuResEnum.FLOAT_MENU_NEW_APP_TRANSLATE.getMenuId();
    /** Float menu id used to search what. */
    public static final int whatMenuId = BuildinFloatMenuResEnum.FLOAT_MENU_NEW_APP_WHAT.getMenuId();
    /** Float menu id used for multi-select. */
    public static final int multiSelectMenuId = BuildinFloatMenuResEnum.FLOAT_MENU_NEW_APP_MULTI_SELECT.getMenuId();

    public final int getCopyMenuId() {
        return copyMenuId;
    }

    public final int getMultiSelectMenuId() {
        return multiSelectMenuId;
    }

    public final int getSelectAllMenuId() {
        return selectAllMenuId;
    }

    public final int getTranslateMenuId() {
        return translateMenuId;
    }

    public final int getWhatMenuId() {
        return whatMenuId;
    }
}
