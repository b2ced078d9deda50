package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

/** The completion page's skip button: leaves the page with the account's info as it is. */
public class SkipClickListener implements View.OnClickListener {
    private final UserInfoCompleteActivity activity;

    public SkipClickListener(UserInfoCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserInfoStats.onEvent("skip");
        activity.finish();
    }
}
