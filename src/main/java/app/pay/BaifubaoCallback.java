/*
 * Adapts the Baidu wallet's PayCallBack to the app's PayCallback. It forwards the wallet's state
 * code and description unchanged, and drops them when no callback was given.
 */
package app.pay;

import com.baidu.android.pay.PayCallBack;

/**
 * 百度钱包支付回调
 */
public class BaifubaoCallback implements PayCallBack {

    public BaifubaoPayer payer;
    public PayCallback callback;

    public BaifubaoCallback(BaifubaoPayer payer, PayCallback callback) {
        this.payer = payer;
        this.callback = callback;
    }

    @Override
    public void onPayResult(int stateCode, String payDesc) {
        if (callback != null) {
            callback.onResult(stateCode, payDesc);
        }
    }

}
