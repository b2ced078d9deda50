/*
 * Hands each tap from the row to the tab listener with the child's index. The index follows the
 * layout's child order.
 */
package com.baidu.searchbox.screenshot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The picture editor's tabs: drawing, sticker, share. */
public class ShotShareTabLayout extends ChoiceRow {
    private ShotShareTabLayout$OnTabSelectedListener listener;

    public ShotShareTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabSelectedListener(ShotShareTabLayout$OnTabSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    void onChosen(int index, View view) {
        // With no listener, taps still change which tab shows as selected.
        if (listener != null) {
            listener.onTabSelected(index, view);
        }
    }
}
