/* Stand-in for the float-menu framework's scenes (com.baidu.searchbox.menuFunc), which no registry serves: each scene's built-in items. */
package com.baidu.searchbox.menuFunc;

import com.baidu.searchbox.factory.BuildinFloatMenuResEnum;

import java.util.ArrayList;
import java.util.List;

import floatmenu.FloatMenuBuildinItem;
import menu.MenuItem2;

public enum FloatMenuScene {
    COPY_AND_SEAECH(BuildinFloatMenuResEnum.COPY, BuildinFloatMenuResEnum.BAIDU_SEARCH);

    private final BuildinFloatMenuResEnum[] items;

    FloatMenuScene(BuildinFloatMenuResEnum... items) {
        this.items = items;
    }

    /** A new item for each of the scene's built-in entries, in order. */
    public List<MenuItem2> getBuildinMenuItems() {
        List<MenuItem2> list = new ArrayList<>();
        for (BuildinFloatMenuResEnum item : items) {
            list.add(new FloatMenuBuildinItem(item, null));
        }
        return list;
    }
}
