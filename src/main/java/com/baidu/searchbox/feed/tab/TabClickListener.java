package com.baidu.searchbox.feed.tab;

import android.view.View;

/** A tab's tap: its page becomes the pager's current one (the page-change listener does the rest). */
public class TabClickListener implements View.OnClickListener {
    private final SlidingTabLayout layout;
    private final int position;

    public TabClickListener(SlidingTabLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (layout.viewPager != null) {
            layout.viewPager.setCurrentItem(position);
        }
    }
}
