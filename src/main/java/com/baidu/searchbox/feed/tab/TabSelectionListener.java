package com.baidu.searchbox.feed.tab;

import app.lottie.LottieSource;

public interface TabSelectionListener {
    void onPageScrollStateChanged(int i);

    /**
     * The boolean is true while the move comes from a user drag.
     */
    void onTabScrolled(int i, float f, int i2, boolean z);

    void onTabSelected(int i, LottieSource lottieSource);
}
