/*
 * Declares a text-copy operation; create ignores its context and always returns a new
 * ClipboardHelper.
 */
package app.device2;

import android.content.Context;

public abstract class AbstractStore {
    public abstract void copyText(CharSequence text);

    public static AbstractStore create(Context context) {
        return new ClipboardHelper();
    }
}
