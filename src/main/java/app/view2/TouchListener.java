/*
 * Receives intercepted and ordinary touch events, plus a flag that enables touch.
 */
package app.view2;

import android.view.MotionEvent;

public interface TouchListener {
    boolean onInterceptTouchEvent(MotionEvent ev);

    boolean onTouchEvent(MotionEvent event);

    void setTouchEnabled(boolean touchEnabled);
}
