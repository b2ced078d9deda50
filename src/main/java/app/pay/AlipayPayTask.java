/*
 * Runs on the worker that AlipayPayer hands it to. It calls the Alipay SDK's synchronous payV2
 * with the request's orderInfo, wraps the returned map in an AlipayResult and posts it as message
 * what=1 to the owner's main-looper handler, which maps the status to a callback code. Any
 * throwable is instead reported as status 3 with a JsonResult built from code 4000 and the
 * exception message.
 */
package app.pay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import app.stats5.JsonResult;
import logging.Logger2;

/**
 * 执行支付宝支付，并把结果发送到 owner 的 handler
 */
public class AlipayPayTask implements Runnable {
    public Activity activity;
    public PayRequest request;
    public AlipayPayer owner;

    public AlipayPayTask(AlipayPayer payer, Activity activity, PayRequest request) {
        this.owner = payer;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            PayTask alipay = new PayTask(activity);
            // optString yields an empty string when orderInfo is missing, so the SDK is still
            // called in that case.
            Map<String, String> result = alipay.payV2(request.params.optString("orderInfo"), true);
            AlipayResult payResult = new AlipayResult(result);
            Message msg = new Message();
            // PayResultHandler acts only on what=1 and ignores any other value.
            msg.what = 1;
            msg.obj = payResult;
            owner.handler.sendMessage(msg);
        } catch (Throwable e) {
            // This error path calls back on the worker thread, not on the main looper as the
            // success path does.
            if (owner.callback != null) {
                JsonResult result = new JsonResult("4000", e.getMessage());
                owner.callback.onResult(3, result.toString());
            }
            Logger2.d("AliPay Error", e);
        }
    }

}
