/*
 * Implements ResultCallback by handing each result's success flag and message, together with the
 * stored dialog, to ShareDialogKt.forwardDismiss.
 */
package app.callback2;

import app.share.ResultCallback;

/**
 * 将结果回调转发给 ShareDialog
 */
public final class HelperCallbackAdapter implements ResultCallback {

    public final ShareDialog handler;

    public HelperCallbackAdapter(ShareDialog handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(boolean success, String message) {
        ShareDialogKt.forwardDismiss(handler, success, message);
    }
}
