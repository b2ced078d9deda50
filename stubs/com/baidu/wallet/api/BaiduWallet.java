/* Stand-in for the wallet SDK (com.baidu.wallet.api.BaiduWallet), which no registry serves: a billing SDK, it answers unpaid. */
package com.baidu.wallet.api;

import android.content.Context;

import com.baidu.android.pay.PayCallBack;

public final class BaiduWallet {
    private static final BaiduWallet INSTANCE = new BaiduWallet();

    public static BaiduWallet getInstance() {
        return INSTANCE;
    }

    /** Answers as the wallet does when the user leaves its cashier without paying. */
    public void doPay(Context context, String orderInfo, PayCallBack callBack) {
        if (callBack != null) {
            callBack.onPayResult(2, "unpaid");
        }
    }
}
