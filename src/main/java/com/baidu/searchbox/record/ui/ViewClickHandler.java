package com.baidu.searchbox.record.ui;

import android.view.View;

/**
 * Makes a page's root take the clicks that hit no control of its own, so that they don't reach the
 * page below it.
 */
public class ViewClickHandler implements View.OnClickListener {
    public DalreliaFragment fragment;

    public ViewClickHandler(DalreliaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // consumed
    }
}
