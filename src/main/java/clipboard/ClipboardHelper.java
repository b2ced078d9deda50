/*
 * Places text on the system clipboard as a plain-text clip.
 */
package clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies text to the system clipboard.
 */
public class ClipboardHelper {
    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service the copy is skipped.
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text/plain", text));
        }
    }
}
