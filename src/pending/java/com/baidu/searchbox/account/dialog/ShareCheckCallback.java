/*
 * Receives the result of the one-key prefetch that LaunchLoginView.onPassLogin starts. A valid
 * result becomes the view's one-key payload and panel, and an invalid one leads to a history-login
 * lookup.
 */
package com.baidu.searchbox.account.dialog;

import com.wantalk.dralatec.R;

import aj.ShareLoginCallback;

import com.baidu.android.app.account.utils.AccountStatsUtils;
import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.account.BoxAccountManager;

import mj.OneKeyLoginResult;
import zn.AppContextHolder;

/**
 * result must be non-null. An invalid result reports its error code, shows the re-login error
 * toast and then tries history login.
 */
public class ShareCheckCallback implements ShareLoginCallback {
    public LaunchLoginView view;
    public BoxAccountManager accountManager;

    public ShareCheckCallback(LaunchLoginView view, BoxAccountManager accountManager) {
        this.view = view;
        this.accountManager = accountManager;
    }

    @Override
    public void onResult(OneKeyLoginResult result) {
        if (!result.isValid()) {
            // The error code is sent as a decimal string, so -1 becomes "-1".
            AccountStatsUtils.reportEvent("old_new", "yuquhao_fail",
                    Integer.toString(result.errorCode), view.secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
            UniversalToast.makeText(AppContextHolder.getAppContext(), R.string.share_relogin_error_msg).show();
        }
        if (result.isValid()) {
            view.setOneKeyPayload(result);
        } else {
            // HistoryCallback receives this callback, which gives it both the view and the account
            // manager.
            accountManager.getHistoryLogin(new HistoryCallback(this));
        }
    }

}
