package com.baidu.searchbox.account.userinfo.activity;

/** Dims the completion page's confirm button while it is pressed, as the back button is. */
public class ConfirmTouchListener extends BackTouchListener {
    public ConfirmTouchListener(UserInfoCompleteActivity activity) {
        super(activity);
    }
}
