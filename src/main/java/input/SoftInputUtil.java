/*
 * Asks the input method manager to hide the keyboard of the window the token names; a missing
 * service or a null token does nothing.
 */
package input;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/** Hides the soft keyboard of a window. */
public final class SoftInputUtil {
    private SoftInputUtil() {
    }

    public static void hideSoftInput(Context context, IBinder windowToken) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && windowToken != null) {
            manager.hideSoftInputFromWindow(windowToken, 0);
        }
    }
}
