/*
 * Receives single-tap, long-press and scroll gestures as Android MotionEvents, with scroll also
 * carrying distances.
 */
package app.view2;

import android.view.MotionEvent;

public interface GestureListener {
    void onSingleTapUp(MotionEvent event);

    void onLongPress(MotionEvent event);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
}
