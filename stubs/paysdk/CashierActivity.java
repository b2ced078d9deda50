/* Stand-in for the cashier pay SDK's pay screen, which no registry serves: it hands the order to the app's pay channel and reports what the channel answers. */
package paysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import app.holder.ShareRuntime;
import app.pay.PayChannel;
import app.pay.PayRequest;
import payrequest.MonthlyPayCallback;

/**
 * Opened by PayConfig.startPay with the app's channel router (which is Serializable for this) and
 * the order. The order goes to the chosen channel as is: the channel's pay info is the order's
 * trade token (for WeChat, a prepay order made from it), since no cashier server is here to make one. The router finishes this screen.
 */
public class CashierActivity extends Activity {
    private static final String EXTRA_CHANNEL = "channel";
    private static final String EXTRA_ORDER = "order";

    /** The callback of the payment being opened; one payment at a time, as the SDK's cashier. */
    private static MonthlyPayCallback pending;

    static void open(Context context, PayChannel channel, Bundle order, MonthlyPayCallback callback) {
        pending = callback;
        Intent intent = new Intent(context, CashierActivity.class)
                .putExtra(EXTRA_CHANNEL, channel)
                .putExtra(EXTRA_ORDER, order);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MonthlyPayCallback callback = pending;
        pending = null;
        PayChannel channel = (PayChannel) getIntent().getSerializableExtra(EXTRA_CHANNEL);
        Bundle order = getIntent().getBundleExtra(EXTRA_ORDER);
        if (channel == null || order == null) {
            if (callback != null) {
                callback.onResponse(3, "no order", null);
            }
            finish();
            return;
        }
        PayRequest request = new PayRequest();
        request.channelName = order.getString("chosenChannel");
        request.orderId = order.getString("orderId");
        request.params = new JSONObject();
        try {
            for (String key : order.keySet()) {
                request.params.put(key, order.get(key));
            }
            request.params.put("orderInfo", order.getString("tradeToken", ""));
            if ("BAIDU-SUPER-WECHAT-WISE".equals(request.channelName)) {
                // WeChat's prepay order, as the cashier's server makes it for the app's WeChat app id:
                // the trade token stands for the prepay id.
                String token = order.getString("tradeToken", "");
                request.params.put("appid", ShareRuntime.INSTANCE.getAPP_ID())
                        .put("partnerid", order.getString("dealId", ""))
                        .put("prepayid", token)
                        .put("noncestr", String.valueOf(request.orderId))
                        .put("timestamp", order.getString("timestamp", ""))
                        .put("packagealias", "Sign=WXPay")
                        .put("sign", Integer.toHexString((token + request.orderId).hashCode()));
            }
        } catch (JSONException e) {
            request.params = null;
        }
        answering = callback;
        channel.dispatch(this, request, this::answer);
    }

    /** The payment's callback until the channel answers. */
    private MonthlyPayCallback answering;

    private void answer(int status, String output) {
        MonthlyPayCallback callback = answering;
        answering = null;
        if (callback != null) {
            callback.onResponse(status, output, null);
        }
    }

    /** Back from the wallet or pay app that the channel opened (this screen stayed for it): unpaid, unless it answered. */
    @Override
    protected void onRestart() {
        super.onRestart();
        answer(2, "cancel");
        finish();
    }

    @Override
    public void onBackPressed() {
        answer(2, "cancel");
        super.onBackPressed();
    }
}
