package com.baidu.searchbox.account.userinfo.activity;

import com.baidu.searchbox.ui.TouchFeedbackListener;

/** Dims a button of the completion page while it is pressed; the click itself goes to its click listener. */
public class BackTouchListener extends TouchFeedbackListener {
    public BackTouchListener(UserInfoCompleteActivity activity) {
    }
}
