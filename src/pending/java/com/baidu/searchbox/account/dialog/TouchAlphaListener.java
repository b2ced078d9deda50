/*
 * Dims the touched view to 30% opacity while pressed and restores full opacity on release or
 * cancel. For the one-key button it dims historyIcon as well, so the icon and button look pressed
 * together. Returning false lets the view's click listener still run.
 */
package com.baidu.searchbox.account.dialog;

import com.wantalk.dralatec.R;

import android.view.MotionEvent;
import android.view.View;

public class TouchAlphaListener implements View.OnTouchListener {
    public LaunchLoginView view;

    public TouchAlphaListener(LaunchLoginView launchLoginView) {
        this.view = launchLoginView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 按下时半透明，移动时保持，其余事件恢复
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.3f);
                if (v.getId() == R.id.click_login_layout) {
                    view.historyIcon.setAlpha(0.3f);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                v.setAlpha(1.0f);
                if (v.getId() == R.id.click_login_layout) {
                    view.historyIcon.setAlpha(1.0f);
                }
                break;
        }
        return false;
    }
}
