package com.baidu.searchbox.screenshot.view;

import android.view.View;

/** Told which paint choice was picked: 0 to 2 the pen colours, 3 the eraser. */
public interface ShotSharePaintLayout$OnPaintSelectedListener {
    void onPaintSelected(int index, View view);
}
