/*
 * Receives the tab bar's page scroll states, per-frame scroll offsets with a drag flag, and tab
 * selections.
 */
package com.baidu.searchbox.feed.tab;

import app.lottie.LottieSource;

public interface TabSelectionListener {
    void onPageScrollStateChanged(int state);

    void onTabScrolled(int position, float positionOffset, int positionOffsetPixels, boolean byUserDrag);

    void onTabSelected(int position, LottieSource lottieSource);
}
