package com.baidu.searchbox.feed.tab;

/** Told how far a tab bar's overflow part has scrolled. */
public interface TabScrollListener {
    void onTabScrolled(int scrollX);
}
