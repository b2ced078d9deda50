/*
 * Wired to the nickname page's clear button, it empties the nickname field by setting its text to
 * an empty string on the activity given.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

/** Empties the nickname field. */
public class ClearClickListener implements View.OnClickListener {
    public final AccountNickNameActivity activity;

    public ClearClickListener(AccountNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.nicknameEdit.setText("");
    }
}
