package com.baidu.searchbox.feed.tab;

/** Runs after a touch ends, to report the tab bar idle once it has stopped. */
public class ScrollIdleRunnable implements Runnable {
    private final SlidingTabLayout layout;

    public ScrollIdleRunnable(SlidingTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.onScrollIdle();
    }
}
