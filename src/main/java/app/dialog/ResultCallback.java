/*
 * Hands either a result string or a cancellation back to the caller, together with the activity.
 */
package app.dialog;

import android.app.Activity;

public interface ResultCallback {
    void onResult(Activity activity, String data);
    void onCancel(Activity activity);
}
