/*
 * Wired to the user-name page's clear button, it empties that page's mUsernameEditText by reaching
 * it directly through the activity given at construction.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

/** Empties the user-name field. */
public class ClearUsernameClickListener implements View.OnClickListener {
    public final AccountUserNameActivity activity;

    public ClearUsernameClickListener(AccountUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mUsernameEditText.setText("");
    }
}
