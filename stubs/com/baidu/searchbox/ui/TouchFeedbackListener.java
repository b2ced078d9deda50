/* Stand-in for the framework's TouchFeedbackListener (com.baidu.searchbox.ui), which no registry serves. */
package com.baidu.searchbox.ui;

import android.view.MotionEvent;
import android.view.View;

/** Dims a view while it is pressed; the touch still reaches the view's click handling. */
public class TouchFeedbackListener implements View.OnTouchListener {
    private static final float PRESSED_ALPHA = 0.5f;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!view.isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(PRESSED_ALPHA);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1f);
                break;
            default:
                break;
        }
        return false;
    }
}
