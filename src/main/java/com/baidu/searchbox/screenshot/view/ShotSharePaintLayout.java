/*
 * Hands each tap from the row to the paint listener with the child's index. The index follows the
 * layout's child order, so the children must be laid out as pens first and the eraser last.
 */
package com.baidu.searchbox.screenshot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The row of paint choices: the three pen colours, then the eraser. */
public class ShotSharePaintLayout extends ChoiceRow {
    private ShotSharePaintLayout$OnPaintSelectedListener listener;

    public ShotSharePaintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPaintSelectedListener(ShotSharePaintLayout$OnPaintSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    void onChosen(int index, View view) {
        // With no listener set, taps still move the selection but nobody is told.
        if (listener != null) {
            listener.onPaintSelected(index, view);
        }
    }
}
