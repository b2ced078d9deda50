/*
 * Callbacks SlidingTabLayout uses to report a new tip's dismissal and a tab selection.
 */
package com.baidu.searchbox.feed.tab;

import app.lottie.LottieSource;

public interface NewTipChangeListener {
    void onTabNewTipChanged(LottieSource lottieSource, boolean z);

    void onTabNewTipSelected(boolean z);
}
