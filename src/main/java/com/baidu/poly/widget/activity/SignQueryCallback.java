/*
 * Handles the sign-status query sent by querySignStatus. It races the five-second timeout through
 * the activity's resultHandled flag, and whichever sets the flag first acts. An error shows a
 * retry toast and resets the sign button, keeping the activity open. Any delivered result counts
 * as success: it hides the sign view and reports code 0 before finishing.
 */
package com.baidu.poly.widget.activity;

import app.header.ResultReporter;

import app.toast.ToastUtils;

public class SignQueryCallback extends ResultReporter {

    public PolyApplySignActivity activity;

    public SignQueryCallback(PolyApplySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void logError(Throwable throwable, int code, String message) {
        if (!activity.resultHandled) {
            activity.resultHandled = true;
            activity.getHandler().removeCallbacksAndMessages(1);
            ToastUtils.showTextToastWithView(activity, "开通失败,请重试");
            activity.getSignView().resetProgress();
        }
    }

    @Override
    public void logEvent(Object signResult) {
        onSignResult((Integer) signResult);
    }

    public void onSignResult(Integer signResult) {
        if (activity.resultHandled) {
            return;
        }
        activity.getHandler().removeCallbacksAndMessages(1);
        activity.resultHandled = true;
        ToastUtils.showTextToastWithView(activity, "");
        // 8 is View.GONE.
        activity.getSignView().setVisibility(8);
        activity.finishWithError(0, 0, "  sign success server");
    }

}
