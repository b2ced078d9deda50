package com.baidu.searchbox.screenshot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** The row of paint choices (its children, in order); the picked one is shown selected. */
public class ShotSharePaintLayout extends LinearLayout {
    private ShotSharePaintLayout$OnPaintSelectedListener listener;

    public ShotSharePaintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPaintSelectedListener(ShotSharePaintLayout$OnPaintSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> select(index));
        }
        getChildAt(0).setSelected(true);
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (listener != null) {
            View view = getChildAt(index);
            listener.onPaintSelected(index, view);
        }
    }
}
