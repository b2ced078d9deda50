package com.baidu.searchbox.feed.tab;

/** Told when a tab bar starts or stops scrolling: "touch_scroll", "idle". */
public interface ScrollStateListener {
    void onScrollStateChanged(String state);
}
