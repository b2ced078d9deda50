package com.baidu.android.app.account;

/** The account pages' helper: opens a scheme link from a page. */
public final class AccountHelper {
    private static final AccountHelper INSTANCE = new AccountHelper();

    public static AccountHelper getInstance() {
        return INSTANCE;
    }

    public boolean openScheme(String scheme) {
        return AccountRouter.getInstance().openScheme(scheme);
    }
}
