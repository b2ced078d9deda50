package com.baidu.android.app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import appcontext.AppContextHolder;

/**
 * The user's sign-in choices kept in the app's preferences: browse mode (use the app without
 * signing in) and, in debug builds, whether guest login is turned off.
 */
public class AccountUserState {
    private static final AccountUserState INSTANCE = new AccountUserState();

    public static AccountUserState getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("account_user_state", Context.MODE_PRIVATE);
    }

    /** The app runs under a package the passport product line is not registered for. */
    public void handlePackageMismatch() {
        Log.w("AccountUserState", "package differs from the passport registration");
        prefs().edit().putBoolean("package_mismatch", true).apply();
    }

    public int getBrowseModeState() {
        return prefs().getInt("browse_mode_state", 0);
    }

    public boolean isGuestLoginDisabled() {
        return prefs().getBoolean("guest_login_disabled", false);
    }
}
