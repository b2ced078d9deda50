/*
 * Contract for starting an Android Intent, opening a Uri with an external flag, and reporting a
 * URI scheme string.
 */
package app.link.bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 意图启动抽象。
 */
public interface IntentLauncher
{
    void launchIntent(Context context,
                      Intent intent);

    void openUri(Context context,
                 Uri uri,
                 boolean external);

    String getUriScheme();
}
