/*
 * Handles the username save button by storing the edited text as the activity result before
 * finish, so the result reaches the caller.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

public class UsernameSaveClickListener implements View.OnClickListener {
    public AccountUserNameActivity activity;

    public UsernameSaveClickListener(AccountUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResultUsername();
        activity.finish();
    }
}
