// Stand-in for the linkage-scroll library's scroll listener (state 0: scrolling has stopped,
// 1: dragging).
package com.baidu.linkagescroll;

import scroll.ScrollInfo;

public abstract class ScrollListener {
    public void onScrollStateChanged(int state, ScrollInfo scrollInfo) {
    }

    public void onScrollChanged(ScrollInfo scrollInfo) {
    }
}
