/*
 * Copies text to the system clipboard as a plain-text clip, using the application context from
 * AppContextHolder rather than any caller's context.
 */
package app.device2;

import android.content.ClipData;
import android.content.ClipboardManager;

import appcontext.AppContextHolder;

public class ClipboardHelper extends AbstractStore {
    public static ClipboardManager clipboardManager;
    public static ClipData clipData;

    public ClipboardHelper() {
        super();
        // Each construction overwrites the shared static manager, so every instance uses the one
        // fetched last.
        clipboardManager = (ClipboardManager) AppContextHolder.getAppContext().getSystemService("clipboard");
    }

    @Override
    public void copyText(CharSequence text) {
        clipData = ClipData.newPlainText("text/plain", text);
        try {
            clipboardManager.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
