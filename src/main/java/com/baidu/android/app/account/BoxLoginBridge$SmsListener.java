package com.baidu.android.app.account;

/** A login dialog's listener that is also told when the user turns out to be logged in already. */
public interface BoxLoginBridge$SmsListener extends BoxLoginBridge.LoginDialogListener {
    void onLoggedIn();
}
