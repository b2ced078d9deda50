/*
 * A main-looper Handler owned by an AlipayPayer. It turns the AlipayResult posted by AlipayPayTask
 * into a PayCallback call on the UI thread, mapping Alipay's resultStatus to a callback code and
 * passing as output the JsonResult text built from the status and memo.
 */
package app.pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.stats5.JsonResult;

/**
 * Handler到主线程来回调
 */
public class PayResultHandler extends Handler {

    public AlipayPayer owner;

    public PayResultHandler(AlipayPayer payer, Looper looper) {
        super(looper);
        this.owner = payer;
    }

    @Override
    public void handleMessage(Message msg) {
        // remove pending callbacks and messages
        owner.handler.removeCallbacksAndMessages(null);
        switch (msg.what) {
            case 1: {
                AlipayResult payResult = (AlipayResult) msg.obj;
                String resultInfo = payResult.result;
                String resultStatus = payResult.resultStatus;
                String memo = payResult.memo;
                // The output holds only status and memo, not the result string.
                JsonResult result = new JsonResult(resultStatus, memo);
                // 9000 gives 0, 8000 gives 1 and 6001 gives 2; 6002 and any other status,
                // including a null one from an empty map, give 3.
                if (TextUtils.equals(resultStatus, "9000")) {
                    owner.callback.onResult(0, result.toString());
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    owner.callback.onResult(1, result.toString());
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    owner.callback.onResult(2, result.toString());
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    owner.callback.onResult(3, result.toString());
                } else {
                    owner.callback.onResult(3, result.toString());
                }
                break;
            }
            default:
                break;
        }
    }

}
