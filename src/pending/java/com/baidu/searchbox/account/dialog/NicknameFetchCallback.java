/*
 * Receives the result of the recommended-nickname fetch started by EditClickListener and applies
 * it to that listener's dialog. A recommendation fills the field and the label. An expired login
 * logs the user out and closes the dialog, and failures show a toast.
 */
package com.baidu.searchbox.account.dialog;

import android.text.TextUtils;

import com.baidu.android.app.account.BoxSapiAccountManager;
import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.data.BoxAccount;
import com.baidu.searchbox.account.data.UserAccountActionItem;
import com.baidu.searchbox.account.params.LogoutParams;

import request.FeedHost;
import ui.ServiceLocator;

import appcontext.AppContextHolder;

public class NicknameFetchCallback implements FeedHost {
    public EditClickListener clickListener;
    public NicknameFetchCallback(EditClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Logs out with the recommend_bduss_expired source before dismissing, then shows errMs as a
     * toast.
     */
    @Override
    public void onLoginExpired(String errMs) {
        ((BoxSapiAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE)).logout(new LogoutParams.Builder().setLogoutSrc(new UserAccountActionItem(UserAccountActionItem.UserAccountAction.LOGOUT, UserAccountActionItem.UserAccountType.NATIVE, "recommend_bduss_expired")).build());
        this.clickListener.dialog.dismissAllowingStateLoss();
        UniversalToast.makeText(AppContextHolder.getAppContext(), errMs).showToast();
    }
    @Override
    public void onSuccess(BoxAccount account) {
        // Only code 0 with a non-empty recommendation changes anything. setText fires
        // NicknameTextWatcher, and isModified is set as well, so updateConfirmText switches a
        // DISTRIBUTE dialog to its modified text.
        if (account.updateResult.code == 0 && !TextUtils.isEmpty(account.recommendNickname)) {
            clickListener.dialog.currentNickname = account.recommendNickname;
            clickListener.dialog.nicknameEdit.setText(clickListener.dialog.currentNickname);
            clickListener.dialog.displayNameText.setText(clickListener.dialog.currentNickname);
            clickListener.dialog.isModified = true;
            clickListener.dialog.updateConfirmText();
        }
    }

    @Override
    public void onFailed(BoxAccount.UpdateResult error) {
        // Code 1 shows a fixed string resource. Any other code shows the message when it is
        // present and otherwise stays silent.
        if (error.code == 1) {
            UniversalToast.makeText(AppContextHolder.getAppContext(), 2131560692).showToast();
        } else {
            String errorMsg = error.message;
            if (!TextUtils.isEmpty(errorMsg)) {
                UniversalToast.makeText(AppContextHolder.getAppContext(), errorMsg).showToast();
            }
        }
    }
}
