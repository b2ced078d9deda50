/* Stand-in for the wallet SDK's pay callback (com.baidu.android.pay.PayCallBack), which no registry serves. */
package com.baidu.android.pay;

public interface PayCallBack {
    /** stateCode 0 paid, 2 cancelled, 3 failed. */
    void onPayResult(int stateCode, String payDesc);
}
