/*
 * Forwards a login result code to the owning view's result listener. On 0 it releases the view,
 * clears the stored first_login flag and reports success as login_new; on -1 it reports
 * receive_fail.
 */
package com.baidu.searchbox.account.dialog;

import com.baidu.searchbox.account.ILoginResultListener;

import app.config.ConfigStore;

public class DefaultLoginResultListener implements ILoginResultListener {
    public final OneKeyButtonClickListener outer;

    public DefaultLoginResultListener(OneKeyButtonClickListener owner) {
        outer = owner;
    }

    @Override
    public void onResult(int resultCode) {
        outer.view.resultListener.onResult(resultCode);
        if (resultCode == 0) {
            outer.view.releaseResources();
            ConfigStore.getInstance().putBoolean("first_login", false);
            outer.view.onLoginSuccess("login_new");
        } else if (resultCode == -1) {
            outer.view.loginFromClick("receive_fail");
        }
    }
}
