package keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for an input view or an activity's focused view.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    private static InputMethodManager imm(Context context) {
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Focuses the view and asks for the keyboard on it. */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager manager = imm(context);
        if (manager == null || view == null) {
            return;
        }
        view.requestFocus();
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = imm(context);
        if (manager == null || view == null) {
            return;
        }
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void show(Context context, View view) {
        showSoftInput(context, view);
    }

    public static void hide(Context context, View view) {
        hideSoftInput(context, view);
    }

    /** Hides the keyboard from whatever view has focus in the activity. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        hideSoftInput(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }
}
