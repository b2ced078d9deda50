/* Stand-in for the cashier pay SDK's entry (paysdk.PayConfig), which no registry serves: a billing SDK, nothing is paid through it. */
package paysdk;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.pay.ActivityPayLauncher;
import app.pay.AgreementSigner;
import app.pay.PayChannel;
import payrequest.MonthlyPayCallback;
import payrequest.StringResultCallback;

/**
 * The cashier: lists its pay channels and opens its pay screen (CashierActivity), which hands the
 * order to the app's channel; the channels' SDK stand-ins answer unpaid.
 */
public class PayConfig {
    /** The channels this cashier offers: pay_channel names the app's channel router knows. */
    private static final String[][] CHANNELS = {
            {"BAIDU-ALIPAY-WISE", "支付宝"},
            {"BAIDU-SUPER-WECHAT-WISE", "微信支付"},
    };

    private final Context context;
    private final int mode;
    private final boolean debug;
    private final Object authorInfo;

    PayConfig(PayConfigBuilder builder) {
        this.context = builder.context;
        this.mode = builder.mode;
        this.debug = builder.debug;
        this.authorInfo = builder.authorInfo;
    }

    public void startPay(Context context, Bundle params, PayChannel channel, AgreementSigner signer,
                         ActivityPayLauncher launcher, Object extra, MonthlyPayCallback callback) {
        CashierActivity.open(context, channel, params, callback);
    }

    /** Answers the channel list for an order: {"payChannels": [{pay_channel, display_name, icon, is_selected}]}. */
    public void sendRequest(Bundle params, StringResultCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            JSONArray channels = new JSONArray();
            for (int i = 0; i < CHANNELS.length; i++) {
                JSONObject item = new JSONObject();
                item.put("pay_channel", CHANNELS[i][0]);
                item.put("display_name", CHANNELS[i][1]);
                item.put("icon", "");
                item.put("is_selected", i == 0 ? 1 : 0);
                channels.put(item);
            }
            callback.onSuccess(new JSONObject().put("payChannels", channels).toString());
        } catch (JSONException e) {
            callback.onError(e.getMessage());
        }
    }

    public static class PayConfigBuilder {
        private Context context;
        private int mode;
        private boolean debug;
        private Object authorInfo;

        public PayConfigBuilder context(Context context) {
            this.context = context;
            return this;
        }

        public PayConfigBuilder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public PayConfigBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public PayConfigBuilder authorInfo(provider.AccountInfoSource authorInfo) {
            this.authorInfo = authorInfo;
            return this;
        }

        public PayConfig build() {
            return new PayConfig(this);
        }
    }
}
