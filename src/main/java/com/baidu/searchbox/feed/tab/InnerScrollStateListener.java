package com.baidu.searchbox.feed.tab;

/** The overflow part's scroll state: its idle may make the whole bar idle, anything else is the bar's state. */
public class InnerScrollStateListener implements ScrollStateListener {
    private final SlidingTabLayout layout;

    public InnerScrollStateListener(SlidingTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onScrollStateChanged(String state) {
        if ("idle".equals(state)) {
            layout.onScrollIdle();
            return;
        }
        layout.scrollStateName = state;
        if (layout.scrollStateListener != null) {
            layout.scrollStateListener.onScrollStateChanged(state);
        }
    }
}
