/*
 * Handles the signature save button: it hides the keyboard for the signature field, then calls
 * saveSignature, which may close the screen or start the request.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

public class SignatureSaveClickListener implements View.OnClickListener {
    public AccountUserSignatureActivity activity;

    public SignatureSaveClickListener(AccountUserSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BoxAccountBaseActivity.hideSoftInput(activity, activity.signatureEditText);
        activity.saveSignature();
    }
}
