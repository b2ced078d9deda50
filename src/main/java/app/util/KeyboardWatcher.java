/*
 * Detects the soft keyboard opening and closing by watching layout passes of a content view, and
 * passes each change on to the registered callbacks. The constructor registers the layout
 * listener. Each pass compares the window root height with the bottom of the visible frame and
 * flips the visible flag when the gap crosses 200 pixels. Callers can also switch the window to
 * resize mode and later restore the saved mode, and call release to unregister.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Callbacks are added to this list directly; null entries are skipped when notifying.
     */
    public List<KeyboardCallback> listeners = new ArrayList<>(4);
    public int keyboardHeight;
    public boolean keyboardVisible;
    public int screenHeight = 0;
    public Rect visibleFrame = new Rect();
    public Activity activity;
    public View contentView;
    /**
     * Holds the mode saved by the latest adjustResize call; it stays 0 if adjustResize never ran.
     */
    public int originalSoftInputMode;

    public KeyboardWatcher(Activity activity, View contentView, boolean keyboardVisible) {
        this.contentView = contentView;
        this.keyboardVisible = keyboardVisible;
        this.activity = activity;
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public KeyboardWatcher(Activity activity, View contentView) {
        this(activity, contentView, false);
    }

    public final void onKeyboardHidden() {
        for (KeyboardCallback callback : this.listeners)
            if (callback != null)
                callback.onKeyboardHidden();
    }

    public final void onKeyboardShown(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        for (KeyboardCallback callback : this.listeners)
            if (callback != null)
                callback.onKeyboardShown(keyboardHeight);
    }

    public void release() {
        // Nulling the activity makes any later onGlobalLayout, adjustResize or
        // restoreSoftInputMode call return early.
        this.activity = null;
        if (this.contentView != null)
            this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.listeners.clear();
        this.visibleFrame = null;
    }

    public void restoreSoftInputMode() {
        if (this.activity == null)
            return;
        Window window = this.activity.getWindow();
        if (window == null)
            return;
        window.setSoftInputMode(this.originalSoftInputMode);
    }

    public void adjustResize(int flag) {
        if (this.activity == null)
            return;
        Window window = this.activity.getWindow();
        if (window == null)
            return;
        // Save the current mode first so restoreSoftInputMode can put it back.
        this.originalSoftInputMode = window.getAttributes().softInputMode;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | flag);
    }

    @Override
    public void onGlobalLayout() {
        if (this.activity == null || this.contentView == null)
            return;
        // The root height is read once and reused; while it is still 0 it is read again on each
        // pass.
        if (this.screenHeight <= 0)
            this.screenHeight = this.activity.getWindow().getDecorView().getRootView().getHeight();
        this.visibleFrame.setEmpty();
        this.contentView.getWindowVisibleDisplayFrame(this.visibleFrame);
        // more than 200px hidden below the visible frame counts as an open keyboard
        int keyboardHeight = this.screenHeight - this.visibleFrame.bottom;
        // Example: screen 2000 and frame bottom 1200 give 800, so the keyboard is reported shown
        // with height 800. A gap of exactly 200 changes neither state.
        if (!this.keyboardVisible && keyboardHeight > 200) {
            this.keyboardVisible = true;
            onKeyboardShown(keyboardHeight);
        } else if (this.keyboardVisible && keyboardHeight < 200) {
            this.keyboardVisible = false;
            onKeyboardHidden();
        }
    }
}
