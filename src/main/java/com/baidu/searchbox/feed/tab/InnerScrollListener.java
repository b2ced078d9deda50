package com.baidu.searchbox.feed.tab;

/** Hands the overflow part's scroll on to the tab bar's own scroll listener. */
public class InnerScrollListener implements TabScrollListener {
    private final SlidingTabLayout layout;

    public InnerScrollListener(SlidingTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onTabScrolled(int scrollX) {
        if (layout.tabScrollListener != null) {
            layout.tabScrollListener.onTabScrolled(layout.getScrolledDistance());
        }
    }
}
