/*
 * Launches the request's scheme parameter unchanged and keeps the callback in a static field for a
 * later result. An absent scheme launches an empty string.
 */
package app.pay;

import android.app.Activity;

import util.SchemeLauncher;

public class ZhimaPayer {

    /**
     * Static and replaced on every call that passes the check, so only the latest callback is
     * held.
     */
    public static PayCallback callback;

    public void pay(final Activity activity, PayRequest request, PayCallback callback) {
        if (request == null || request.params == null) {
            callback.onResult(3, "alizhima pay info error");
            return;
        }
        String scheme = request.params.optString("scheme", "");
        SchemeLauncher.launch(activity, scheme);
        ZhimaPayer.callback = callback;
    }

}
