/*
 * Declares six ways to open sharing, each taking a Context, a string key and ShareContent, and
 * reporting back through a ResultCallback.
 */
package app.share;

import android.content.Context;

public interface Launcher {
    /**
     * All six methods have the same parameters, so a caller picks the variant only by the method
     * it calls.
     */
    void openPrimary(Context context, String key, ShareContent shareContent, ResultCallback resultCallback);

    void openSecondary(Context context, String key, ShareContent shareContent, ResultCallback resultCallback);

    void openTertiary(Context context, String key, ShareContent shareContent, ResultCallback resultCallback);

    void openQuaternary(Context context, String key, ShareContent shareContent, ResultCallback resultCallback);

    void openQuinary(Context context, String key, ShareContent shareContent, ResultCallback resultCallback);

    void openSenary(Context context, String key, ShareContent shareContent, ResultCallback resultCallback);
}
