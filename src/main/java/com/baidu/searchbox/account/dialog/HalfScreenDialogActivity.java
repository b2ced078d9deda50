package com.baidu.searchbox.account.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.baidu.android.app.account.BoxLoginBridge$SmsListener;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.ILoginResultListener;
import com.baidu.searchbox.account.component.AccountDialogConfig;
import com.baidu.searchbox.account.component.AccountHalfScreenDialog;

import appcontext.AppContextHolder;
import ui.ServiceLocator;

/**
 * A see-through page that holds the half-screen login dialog for a login asked for from anywhere.
 * It finishes when the dialog closes, and then tells the one who asked how the login ended.
 */
public class HalfScreenDialogActivity extends FragmentActivity {
    public static final String TAG_DIALOG = "account_half_screen_dialog";

    /** The login being asked for: one at a time, as one dialog shows at a time. */
    private static AccountDialogConfig pendingConfig;
    private static ILoginResultListener pendingListener;

    private ILoginResultListener listener;
    private boolean reported;

    public static void start(Context context, AccountDialogConfig config, ILoginResultListener listener) {
        ILoginResultListener previous = pendingListener;
        pendingConfig = config;
        pendingListener = listener;
        if (previous != null && previous != listener) {
            previous.onResult(ILoginResultListener.RESULT_CANCELED);
        }
        Context from = context != null ? context : AppContextHolder.getAppContext();
        Intent intent = new Intent(from, HalfScreenDialogActivity.class);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountDialogConfig config = pendingConfig;
        listener = pendingListener;
        pendingConfig = null;
        pendingListener = null;
        // Re-created by the system, the dialog has no login to report to: there is nothing to show.
        if (savedInstanceState != null || config == null) {
            finish();
            return;
        }
        AccountHalfScreenDialog dialog = new AccountHalfScreenDialog(this, config, new DialogListener());
        dialog.show(getSupportFragmentManager(), TAG_DIALOG);
    }

    @Override
    public void finish() {
        report();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        report();
        super.onDestroy();
    }

    /** Once: success when the user is now logged in, else cancelled. */
    private void report() {
        if (reported) {
            return;
        }
        reported = true;
        BoxAccountManager manager = ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
        boolean loggedIn = manager != null && manager.isLogin();
        if (listener != null) {
            listener.onResult(loggedIn ? ILoginResultListener.RESULT_SUCCESS : ILoginResultListener.RESULT_CANCELED);
            listener = null;
        }
    }

    private class DialogListener implements BoxLoginBridge$SmsListener {
        @Override
        public void onLoggedIn() {
            finish();
        }

        @Override
        public void onDialogClose(int closeType, boolean fromBack, boolean fromOutside, int loginType, int loginStyle) {
            finish();
        }

        @Override
        public void onLoginResult(int resultCode, int loginViewType, int loginStyle) {
            if (resultCode == ILoginResultListener.RESULT_SUCCESS) {
                finish();
            }
        }
    }
}
