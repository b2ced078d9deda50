package app.player.callback;

import android.view.MotionEvent;

/**
 * Receives touch events as MotionEvent and returns a boolean result.
 */
public interface TouchEventListener {
    /**
     * Handle touch events.
     * @param event motion event
     */
    boolean onTouchEvent(MotionEvent event);
}
