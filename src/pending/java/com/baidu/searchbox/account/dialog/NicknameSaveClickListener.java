/*
 * Handles the confirm button. It checks that an account is available, skips the request when the
 * typed nickname already equals the account's, tags the update with its source, and then sends it
 * through BoxAccountManager with a NicknameSaveCallback carrying the typed text.
 */
package com.baidu.searchbox.account.dialog;

import android.text.TextUtils;
import android.view.View;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.data.BoxAccount;

import nickname.NaResponseBody;

import appcontext.AppContextHolder;

/**
 * 保存昵称点击监听器
 * 
 * 处理昵称保存逻辑，包括验证和服务器请求
 */
public class NicknameSaveClickListener implements View.OnClickListener {
    
    public NicknameGuideDialog dialog;
    public BoxAccountManager accountManager;
    
    public NicknameSaveClickListener(NicknameGuideDialog dialog, 
                                   BoxAccountManager accountManager) {
        this.dialog = dialog;
        this.accountManager = accountManager;
    }
    
    @Override
    public void onClick(View v) {
        String modifiedNickname = dialog.nicknameEdit.getText().toString();
        dialog.sendEvent(dialog.fromPage, "confirm");

        if (!accountManager.isAccountAvailable()) {

            UniversalToast.makeText(AppContextHolder.getAppContext(), 2131560691).showToast();
            return;
        }
        
        BoxAccount boxAccount = accountManager.getBoxAccount();
        // Saving the current account nickname needs no request: the flow finishes with true and
        // the dialog closes.
        if (TextUtils.equals(modifiedNickname, boxAccount.getNickname())) {

            if (dialog.callback != null) {
                dialog.callback.notifyFinish(true);
            }
            dialog.dismissAllowingStateLoss();
            return;
        }

        // Text that differs from the last supplied nickname is marked as the user's own. Otherwise
        // nicknameSource keeps whatever static value it already had.
        if (!TextUtils.equals(dialog.currentNickname, modifiedNickname)) {
            NaResponseBody.nicknameSource = "oneself";
        }
        // 设置更新源
        if (dialog.dialogType == NicknameGuideDialog.DialogType.DISTRIBUTE) {
            NaResponseBody.popupSource = "distributepop";
        } else {

            NaResponseBody.popupSource = "recommendpop";
        }
        // 更新昵称
        if (!dialog.isModified) {
            // An unmodified dialog closes before the request and the request still runs. A
            // modified one stays open behind a loading view until the callback hides it.
            dialog.dismissAllowingStateLoss();
        } else {
            dialog.showLoading(2131558694);
        }
        // newNickname carries the text to updateUserInfo. The callback resets it to
        // currentNickname when the update is rejected.
        boxAccount.newNickname = modifiedNickname;
        accountManager.updateUserInfo(268435456L,
                boxAccount,
                new NicknameSaveCallback(this, modifiedNickname, boxAccount)
        );
    }
}
