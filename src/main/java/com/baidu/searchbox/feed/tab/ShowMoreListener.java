package com.baidu.searchbox.feed.tab;

/** Told when a tab bar's "more" views are shown or hidden (the overflow tabs no longer fit). */
public interface ShowMoreListener {
    void onShowMore(boolean shown);
}
