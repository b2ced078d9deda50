/*
 * Handles the timeout that querySignStatus arms. If message 1 arrives before any query answer, it
 * marks the result handled, shows a network toast and finishes the activity, reporting 1/1001. If
 * resultHandled was already set, the message is ignored.
 */
package com.baidu.poly.widget.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.toast.ToastUtils;

public class SignTimeoutHandler extends Handler {

    public PolyApplySignActivity activity;

    public SignTimeoutHandler(PolyApplySignActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        if (activity.resultHandled) {
            return;
        }
        switch (msg.what) {
            case 1:
                activity.resultHandled = true;
                ToastUtils.showTextToastWithView(activity, "网络不给力，请稍后查看结果");
                activity.finishWithError(1, 1001, " sign fail over time");
            default:
                break;
        }
    }

}
