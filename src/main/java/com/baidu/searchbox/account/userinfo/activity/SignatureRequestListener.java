/*
 * Receives the outcome of the signature modify request started by saveSignature and drives
 * AccountUserSignatureActivity from it. Both callbacks first dismiss the loading dialog. onSuccess
 * treats two server codes as saved, calling returnSignatureResult(true) and finish, each with its
 * own toast. onFailed maps error codes to toasts or, for two codes, to a BdDialog whose confirm
 * button carries an address from buildVerificationUrl. None of the failure branches finish the
 * activity, so the user can edit and save again.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.text.TextUtils;

import com.baidu.android.app.account.utils.LogUtils;
import com.baidu.android.ext.widget.dialog.BdDialog;
import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.account.IAccountRequestListener;
import com.baidu.searchbox.account.data.BoxAccount;
import com.wantalk.dralatec.R;

import appcontext.AppContextHolder;
import app.config.ConfigStore;

/**
 *  请求后的回调接口
 */
public class SignatureRequestListener implements IAccountRequestListener {
    /**
     * Held for the whole request so both callbacks can close the dialog and report through the
     * activity.
     */
    public final AccountUserSignatureActivity activity;

    public SignatureRequestListener(AccountUserSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BoxAccount account) {
        LogUtils.d("request", "save signature success, errCode = " + account.requestResult.errno + ", msg = " + account.requestResult.msg);
        activity.dismissLoadingDialog();
        int errno = account.requestResult.errno;
        // Code 0 shows the built-in success string. Code 10000206 also finishes as saved, but
        // shows the server's msg instead.
        if (errno == 0) {
            activity.returnSignatureResult(true);
            activity.finish();
            UniversalToast.makeText(AppContextHolder.getAppContext(), R.string.account_signature_save_success).showToast();
        } else if (errno == 10000206) {
            activity.returnSignatureResult(true);
            activity.finish();
            UniversalToast.makeText(AppContextHolder.getAppContext(), account.requestResult.msg).showToast();
        }
    }

    @Override
    public void onFailed(BoxAccount.ErrorInfo errData) {
        LogUtils.d("request", "save signature fail errno = " + errData.errno + "msg = " + errData.msg);
        activity.dismissLoadingDialog();
        int errno = errData.errno;
        // The toast text prefers detail inserted into a template, then the raw msg, then a default
        // string.
        if (errno == 10000212) {
            String reason = errData.detail;
            if (!TextUtils.isEmpty(reason)) {
                String toastInfo = activity.getString(R.string.account_error_signature_system_verify_fail, reason);
                UniversalToast.makeText(AppContextHolder.getAppContext(), toastInfo).showToast();
            } else if (!TextUtils.isEmpty(errData.msg)) {
                UniversalToast.makeText(AppContextHolder.getAppContext(), errData.msg).showToast();
            } else {
                UniversalToast.makeText(AppContextHolder.getAppContext(), R.string.account_error_signature_default_msg).showToast();
            }
        } else if (errno == 10000214) {
            String reason = errData.detail;
            String modifyUrl = errData.position;
            // Both position and detail feed the dialog message; if either is empty, only the
            // default toast appears.
            if (TextUtils.isEmpty(modifyUrl) || TextUtils.isEmpty(reason)) {
                UniversalToast.makeText(AppContextHolder.getAppContext(), R.string.account_error_signature_default_msg).showToast();
                return;
            }
            // position is passed as the company argument with isFirst "1"; a non-empty errData.url
            // is used instead of a built address.
            String verifyUrl = activity.buildVerificationUrl(modifyUrl, errData.url, "1");
            // The ConfigStore keys let the dialog texts be replaced, with the literals as
            // fallbacks.
            String title = ConfigStore.getInstance().getString("dialog_title", "修改提示");
            String cancelTitle = ConfigStore.getInstance().getString("dialog_cancel_title", "取消");
            String sureTitle = ConfigStore.getInstance().getString("dialog_change_sure_title", "去更改");
            new BdDialog.Builder()
                    .setTitle(title)
                    .setMessage(activity.getString(R.string.account_error_signature_system_verify_need_modify, reason, modifyUrl))
                    .addButton(new BdDialog.ButtonItem(
                            cancelTitle,
                            new ModifyCancelClickListener(this)))
                    .addButton(new BdDialog.ButtonItem(
                            sureTitle,
                            R.color.GC7,
                            true,
                            new ModifyConfirmClickListener(this, verifyUrl)))
                    .show();
            // The statistics event is sent after the dialog is shown.
            UserInfoStats.onEvent("setsign", "changejobpop", "show", null, "changejobpop", null);
        } else if (errno == 10000213) {
            String reason = errData.detail;
            if (TextUtils.isEmpty(reason)) {
                UniversalToast.makeText(AppContextHolder.getAppContext(), R.string.account_error_signature_default_msg).showToast();
                return;
            }
            // Here detail serves both the message and the company argument, with isFirst "0".
            String verifyUrl = activity.buildVerificationUrl(reason, errData.url, "0");
            String title = ConfigStore.getInstance().getString("dialog_title", "修改提示");
            String sureTitle = ConfigStore.getInstance().getString("dialog_sure_title", "去认证");
            String cancelTitle = ConfigStore.getInstance().getString("dialog_cancel_title", "取消");
            new BdDialog.Builder()
                    .setTitle(title)
                    .setMessage(activity.getString(R.string.account_error_signature_system_to_verification, reason))
                    .addButton(new BdDialog.ButtonItem(
                            cancelTitle,
                            new VerifyCancelClickListener(this)))
                    .addButton(new BdDialog.ButtonItem(
                            sureTitle,
                            R.color.GC7,
                            true,
                            new VerifyConfirmClickListener(this, verifyUrl)))
                    .show();
            UserInfoStats.onEvent("setsign", "certificationpop", "show", null, "certificationjobpop", null);
        } else if (errno == 1) {
            UniversalToast.makeText(AppContextHolder.getAppContext(),
                    R.string.account_error_nick_and_signature_has_senstive_words_tip).showToast();
        } else if (errno == 2) {
            UniversalToast.makeText(AppContextHolder.getAppContext(), R.string.account_error_signature_default_msg).showToast();
        } else {
            UniversalToast.makeText(AppContextHolder.getAppContext(), errData.msg).showToast();
        }
    }
}
