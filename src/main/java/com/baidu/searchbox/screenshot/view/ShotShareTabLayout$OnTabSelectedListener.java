package com.baidu.searchbox.screenshot.view;

import android.view.View;

/** Told which of the editor's tabs was picked. */
public interface ShotShareTabLayout$OnTabSelectedListener {
    void onTabSelected(int index, View view);
}
