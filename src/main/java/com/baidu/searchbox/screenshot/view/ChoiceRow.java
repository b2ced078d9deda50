package com.baidu.searchbox.screenshot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A row of choices (its children, in order): the tapped one is shown selected and handed on; the first starts selected. */
abstract class ChoiceRow extends LinearLayout {
    ChoiceRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    abstract void onChosen(int index, View view);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> {
                for (int j = 0; j < getChildCount(); j++) {
                    getChildAt(j).setSelected(j == index);
                }
                onChosen(index, v);
            });
        }
        getChildAt(0).setSelected(true);
    }
}
