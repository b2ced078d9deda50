package com.baidu.searchbox.feed.tab;

import android.view.ViewTreeObserver;

/** Once the refreshed tabs are laid out, moves their badges to the new text widths (once). */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final SlidingTabLayout layout;

    public GlobalLayoutListener(SlidingTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        layout.updateBadgePositions();
    }
}
