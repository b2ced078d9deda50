/*
 * Adds two labels to the activity's content: a centered float window dragged by its translation,
 * and a top-end close handle whose release removes both. The scene is handed to each touch
 * listener. The static handlers share lastX and lastY across events.
 */
package listeners;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Float window detail scene: a window that follows the finger (primary touch) and a close handle on it
 * (secondary touch).
 */
public final class TouchHandler extends Scene {
    public TextView floatWindow;
    public TextView closeHandle;
    /**
     * The last raw screen position seen, updated on down and on each move, so that each move adds
     * only the step since the event before.
     */
    private float lastX;
    private float lastY;

    public TouchHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        floatWindow = label("float window detail");
        floatWindow.setOnTouchListener(new PrimaryTouchListener(this));
        closeHandle = label("x");
        closeHandle.setOnTouchListener(new SecondaryTouchListener(this));
        content.addView(floatWindow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.addView(closeHandle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    public void dismiss() {
        removeFromContent(floatWindow, closeHandle);
    }

    /** Drags the float window with the finger. */
    public static boolean handlePrimaryTouch(TouchHandler handler, View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used because the view's local coordinates shift as it moves.
                // With lastX at 100, rawX at 130 and translation at 20, the new translation is 50.
                view.setTranslationX(view.getTranslationX() + event.getRawX() - handler.lastX);
                view.setTranslationY(view.getTranslationY() + event.getRawY() - handler.lastY);
                break;
            default:
                // Anything other than down or move, such as up, is not consumed and leaves the
                // last position as it was.
                return false;
        }
        handler.lastX = event.getRawX();
        handler.lastY = event.getRawY();
        return true;
    }

    /** Lifting the finger on the handle closes the float window. */
    public static boolean handleSecondaryTouch(TouchHandler handler, View view, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            // Consuming the down is what lets the following up reach this handle.
            return event.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        handler.dismiss();
        return true;
    }
}
