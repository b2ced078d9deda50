/* Stand-in for the UnionPay SDK (com.unionpay.UPPayAssistEx), which no registry serves: a billing SDK, no UnionPay app is here to pay in. */
package com.unionpay;

import android.app.Activity;

public final class UPPayAssistEx {
    private UPPayAssistEx() {
    }

    /** Starts nothing: the caller's screen gets no result, which it reads as unpaid. Returns 0. */
    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return 0;
    }
}
