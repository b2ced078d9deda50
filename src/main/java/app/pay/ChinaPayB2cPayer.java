/*
 * Starts a UnionPay B2C payment by registering the callback with ChinaPayAgentActivity and opening
 * that activity with the order string taken from params.
 */
package app.pay;

import android.app.Activity;
import android.content.Intent;

import com.baidu.poly.wallet.paychannel.ChinaPayAgentActivity;

import org.json.JSONObject;

/**
 * UnionPay B2C: opens ChinaPayAgentActivity with the order, which reports the result to callback.
 */
public final class ChinaPayB2cPayer {
    private ChinaPayB2cPayer() {
    }

    public static void pay(Activity activity, JSONObject params, PayCallback callback) {
        if (params == null) {
            // Missing params are answered at once with code 3, and no activity is started.
            callback.onResult(3, "chinapay pay info error");
            return;
        }
        // The listener is set before the activity starts, so it is in place when a result comes
        // back.
        ChinaPayAgentActivity.Companion.setResultListener(callback);
        Intent intent = new Intent(activity, ChinaPayAgentActivity.class);
        intent.putExtra("orderInfo", params.optString("orderInfo"));
        activity.startActivity(intent);
    }
}
