/*
 * Builds and shows the popup only after the decor view runs the posted action. A dismiss() before
 * that finds popupWindow null and does nothing.
 */
package listeners;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** Shows a float window inside a popup window; a tap on it closes the popup. */
public final class FloatWindowInPopupScene extends Scene {
    public PopupWindow popupWindow;

    public FloatWindowInPopupScene(Activity activity) {
        super(activity);
    }

    @Override
    public void show() {
        // Posted so that showAtLocation has the decor view's window token.
        whenAttached(() -> {
            // The last argument makes the popup focusable.
            popupWindow = new PopupWindow(label("float window in popup"), ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.getContentView().setOnClickListener(v -> popupWindow.dismiss());
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        });
    }

    @Override
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
