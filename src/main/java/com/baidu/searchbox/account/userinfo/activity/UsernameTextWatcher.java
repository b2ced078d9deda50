/*
 * Keeps the user-name screen's clear button in step with its text field. After every edit the
 * button is hidden when the field is empty and shown otherwise; the two earlier callbacks do
 * nothing.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/** The user-name field's clear button shows only while the field holds text. */
public class UsernameTextWatcher implements TextWatcher {
    public final AccountUserNameActivity activity;

    public UsernameTextWatcher(AccountUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats null and zero-length text alike, so both hide the button.
        activity.mClearBtnImageView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
