package com.baidu.android.app.account;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.bdeventbus.BdEventBus;
import com.wantalk.dralatec.R;

import app.event.LoginEvent;
import appcontext.AppContextHolder;

/** What the app does once it finds that the account's session is no longer valid. */
public final class AccountUtils {
    private AccountUtils() {
    }

    /** Tells the app's screens that the user is signed out, and the user too when asked. */
    public static void handleSessionExpired(boolean showToast) {
        if (showToast) {
            UniversalToast.makeText(AppContextHolder.getAppContext(), R.string.account_session_expired).showToast();
        }
        BdEventBus.Companion.getDefault().post(new LoginEvent(false));
    }
}
