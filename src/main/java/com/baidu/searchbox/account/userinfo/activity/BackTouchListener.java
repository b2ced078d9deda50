package com.baidu.searchbox.account.userinfo.activity;

import android.view.MotionEvent;
import android.view.View;

/** Dims a button of the completion page while it is pressed; the click itself goes to its click listener. */
public class BackTouchListener implements View.OnTouchListener {
    public BackTouchListener(UserInfoCompleteActivity activity) {
    }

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
