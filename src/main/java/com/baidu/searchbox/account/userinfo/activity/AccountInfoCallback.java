package com.baidu.searchbox.account.userinfo.activity;

import com.baidu.searchbox.account.IGetBoxAccountListener;
import com.baidu.searchbox.account.data.BoxAccount;

/** Keeps the completion page's user name up to date with the account's info as fetched. */
public class AccountInfoCallback implements IGetBoxAccountListener {
    private final UserInfoCompleteActivity activity;

    public AccountInfoCallback(UserInfoCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BoxAccount account) {
        activity.userName = activity.nonEmptyOrDefault(account.displayname);
    }

    @Override
    public void onFailed(int errorCode) {
    }
}
