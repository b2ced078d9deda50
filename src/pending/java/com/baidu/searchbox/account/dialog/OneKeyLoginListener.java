/*
 * Handles a saved-mode one-key login result, and the view's listener always hears it first. On 0
 * the view is released and success is reported with the payload's type value; on -1 receive_fail
 * is reported, the one-key payload is dropped and SMS login is shown.
 */
package com.baidu.searchbox.account.dialog;

import com.baidu.searchbox.account.ILoginResultListener;

public class OneKeyLoginListener implements ILoginResultListener {
    public final LaunchLoginView outer;

    public OneKeyLoginListener(LaunchLoginView view) {
        outer = view;
    }

    @Override
    public void onResult(int resultCode) {
        outer.resultListener.onResult(resultCode);
        if (resultCode == 0) {
            outer.releaseResources();
            outer.onLoginSuccess(outer.onekeyPayload == null ? "" : outer.onekeyPayload.getLoginTypeValue());
        } else if (resultCode == -1) {
            outer.loginFromClick("receive_fail");
            outer.onekeyPayload = null;
            outer.showOtherLogin();
        }
    }
}
