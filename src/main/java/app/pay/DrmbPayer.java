/*
 * Opens the digital-currency wallet by adding the dcep unipay prefix to the request's scheme
 * parameter and launching it. The callback is then kept in a static field for a later result.
 */
package app.pay;

import android.app.Activity;

import util.SchemeLauncher;

/**
 * 数字货币支付
 */
public class DrmbPayer {

    /**
     * Static and replaced on every call that passes the check, so only the latest callback is
     * held.
     */
    public static PayCallback callback;

    public void pay(final Activity activity, PayRequest request, PayCallback callback) {
        if (request == null || request.params == null) {
            callback.onResult(3, "drmb pay info error");
            return;
        }
        String scheme = request.params.optString("scheme", "");
        scheme = "dcep://uniwallet/unipay?" + scheme;
        SchemeLauncher.launch(activity, scheme);
        DrmbPayer.callback = callback;
    }

}
