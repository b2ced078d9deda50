package com.baidu.android.app.account;

import android.content.Context;

import appcontext.AppContextHolder;

/** What the account code needs from the app it runs in. */
public final class AccountRuntime {
    private AccountRuntime() {
    }

    public static Context getAppContext() {
        return AppContextHolder.getAppContext();
    }
}
