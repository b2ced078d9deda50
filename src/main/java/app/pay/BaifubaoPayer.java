/*
 * Starts a Baidu wallet payment with the request's orderInfo and wraps the caller's callback in a
 * BaifubaoCallback. A missing request or params is reported as status 3, and so is any throwable
 * from the wallet call, as a JsonResult with code -404404 and the exception message.
 */
package app.pay;

import android.app.Activity;

import com.baidu.wallet.api.BaiduWallet;

import app.stats5.JsonResult;
import logging.Logger2;

public class BaifubaoPayer {
    public String channelName;

    public void pay(final Activity activity, PayRequest request, PayCallback callback) {
        if (request == null || request.params == null) {
            if (callback != null) {
                callback.onResult(3, "baifubao pay info error");
            }
            return;
        }

        channelName = request.channelName;
        try {
            // Codes reaching the callback from here on are the wallet's own state codes, forwarded
            // unchanged.
            BaiduWallet.getInstance().doPay(activity, request.params.optString("orderInfo"), new BaifubaoCallback(this, callback));
        } catch (Throwable e) {
            if (callback != null) {
                JsonResult result = new JsonResult("-404404", e.getMessage());
                callback.onResult(3, result.toString());
            }
            Logger2.d("BaifubaoPay Error", e);
        }
    }

}
