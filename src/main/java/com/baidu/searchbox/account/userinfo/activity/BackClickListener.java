/*
 * Closes the completion page when its back button is clicked, by finishing the activity given at
 * construction.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

/** The completion page's back button: leaves the page. */
public class BackClickListener implements View.OnClickListener {
    private final UserInfoCompleteActivity activity;

    public BackClickListener(UserInfoCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
