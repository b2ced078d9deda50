/*
 * Applies the result of the nickname update sent by NicknameSaveClickListener to that listener's
 * dialog. Both result paths hide the loading view first. A confirmed change ends the flow and
 * closes the dialog. A rejection restores the account's pending nickname to currentNickname and
 * shows an error or a toast.
 */
package com.baidu.searchbox.account.dialog;

import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.account.IAccountRequestListener;
import com.baidu.searchbox.account.data.BoxAccount;

import appcontext.AppContextHolder;

/**
 * 昵称保存回调
 * 
 * 处理昵称保存结果，包括成功和失败情况
 */
public class NicknameSaveCallback implements IAccountRequestListener {
    
    private final NicknameSaveClickListener listener;
    private final String modifiedNickname;
    private final BoxAccount boxAccount;
    
    public NicknameSaveCallback(NicknameSaveClickListener listener, 
                        String modifiedNickname, 
                        BoxAccount boxAccount) {
        this.listener = listener;
        this.modifiedNickname = modifiedNickname;
        this.boxAccount = boxAccount;
    }
    
    @Override
    public void onSuccess(BoxAccount account) {
        listener.dialog.hideLoading();
        BoxAccount.UpdateResult updateResult = account.updateResult;
        if (updateResult.code == 0) {

            // Success needs code 0 and the account's nickname now equal to the submitted one. Code
            // 0 with a different nickname leaves the dialog open and unchanged.
            if (TextUtils.equals(modifiedNickname, account.getNickname())) {
                if (listener.dialog.callback != null) {
                    listener.dialog.callback.notifyFinish(true);
                }
                NickNameDialogManager.onNicknameUpdated();

                String nickname = NickNameDialogManager.buildExtJson("nickname",modifiedNickname);

                listener.dialog.sendEventWithExtra(listener.dialog.fromPage, "confirm_success", nickname);
                listener.dialog.dismissAllowingStateLoss();
                // The toast appears only if the dialog was modified. An unmodified save has
                // already closed the dialog before the request.
                if (listener.dialog.isModified) {
                    UniversalToast.makeText(AppContextHolder.getAppContext(), 2131558690).showSuccessToast();
                }
            }
        } else {
            // A non-zero code resets newNickname so the account object drops the rejected text,
            // and puts the message into errorText. showErrorText shows it only when isModified is
            // true.
            boxAccount.newNickname = listener.dialog.currentNickname;
            if (!TextUtils.isEmpty(updateResult.message)) {
                listener.dialog.errorText.setText(account.updateResult.message);
                listener.dialog.showErrorText(true);
            }
        }
    }
    
    @Override
    public void onFailed(BoxAccount.UpdateResult updateResult) {
        listener.dialog.hideLoading();
        boxAccount.newNickname = listener.dialog.currentNickname;
        String nickname = NickNameDialogManager.buildExtJson("nickname",modifiedNickname);
        listener.dialog.sendEventWithExtra(listener.dialog.fromPage, "confirm_failing", nickname);
        // Codes 1 and 2 each show their own toast, and only when the dialog was modified.
        if (updateResult.code == 1) {
            if (listener.dialog.isModified){
                UniversalToast.makeText(AppContextHolder.getAppContext(), 2131560692).showToast();
            }
        } else if (updateResult.code == 2) {
            if (listener.dialog.isModified){
                UniversalToast.makeText(AppContextHolder.getAppContext(), 2131560682).showToast();
            }
        } else {

            // Other codes prefer the suggested nickname. setText runs before the error is set
            // because NicknameTextWatcher hides a visible error on every change. It also sets
            // isModified, so the following showErrorText takes effect.
            if (!TextUtils.isEmpty(updateResult.suggestNickname)) {
                listener.dialog.currentNickname = updateResult.suggestNickname;
                listener.dialog.nicknameEdit.setText(listener.dialog.currentNickname);
                listener.dialog.displayNameText.setText(listener.dialog.currentNickname);
                listener.dialog.errorText.setText(updateResult.message);
                listener.dialog.showErrorText(true);
            } else  if (!TextUtils.isEmpty(updateResult.message)) {
                listener.dialog.errorText.setText(updateResult.message);
                listener.dialog.showErrorText(true);
            }
        }
    }
}
