package com.baidu.searchbox.record.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A LinearLayoutManager whose paging the record page can lock: while canScroll is false, the user can't scroll. */
public class LinearLayoutManager2 extends LinearLayoutManager {
    public boolean canScroll = true;

    public LinearLayoutManager2(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScroll && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return canScroll && super.canScrollVertically();
    }
}
