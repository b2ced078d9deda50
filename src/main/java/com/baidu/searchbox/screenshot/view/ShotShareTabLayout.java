package com.baidu.searchbox.screenshot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The editor's tabs (its children, in order); the picked one is shown selected. */
public class ShotShareTabLayout extends LinearLayout {
    private ShotShareTabLayout$OnTabSelectedListener listener;

    public ShotShareTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabSelectedListener(ShotShareTabLayout$OnTabSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> {
                for (int j = 0; j < getChildCount(); j++) {
                    getChildAt(j).setSelected(j == index);
                }
                if (listener != null) {
                    listener.onTabSelected(index, v);
                }
            });
        }
        getChildAt(0).setSelected(true);
    }
}
