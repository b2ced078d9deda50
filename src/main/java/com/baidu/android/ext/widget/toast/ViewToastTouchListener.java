package com.baidu.android.ext.widget.toast;

import android.view.MotionEvent;
import android.view.View;

/** Dims a toast's tappable area while a finger is on it; the tap itself still reaches its click listener. */
public class ViewToastTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.5f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1f);
        }
        return false;
    }
}
