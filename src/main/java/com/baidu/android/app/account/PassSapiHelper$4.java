/*
 * Hooks the app into the SAPI SDK's global callback. On a login-status change while logged in, it
 * resets the stored stoken and fetches a half-life cookie for the session's bduss through the
 * account manager. When the SDK signals that it must be initialized, it runs the shared init
 * routine with the context captured at construction.
 */
package com.baidu.android.app.account;

import android.content.Context;

import appcontext.AppContextHolder;
import ui.ServiceLocator;

import com.baidu.android.common.logging.Log;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.GlobalCallback;
import com.baidu.searchbox.account.BoxAccountManager;

public class PassSapiHelper$4 extends GlobalCallback {

    public Context context;

    public PassSapiHelper$4(Context context) {
        this.context = context;
    }

    @Override
    public void onLoginStatusChange() {
        if (SapiAccountManager.getInstance().isLogin()) {
            BoxSapiAccountSync.getInstance(AppContextHolder.getAppContext()).updateStoinToken(null);
            final BoxSapiAccountManager sapiAccountManager = (BoxSapiAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
            // The cookie fetch is handed to the account manager's execute instead of running
            // inline in the callback; the bduss is read again when the task runs.
            sapiAccountManager.execute(new Runnable() {
                @Override
                public void run() {
                    sapiAccountManager.getHalfLifeCookie(SapiAccountManager.getInstance().getSession().bduss, null, null, "page");
                }
            });
        }
    }

    @Override
    public void onNeedInitPassSdk() {
        if (PassSapiHelper.debug) {
            Log.d("PassSapiHelper", "on sapi share receive, to init Sapi");
        }
        // initSapiComponent returns at once if setup already finished, so repeated signals from
        // the SDK are cheap.
        PassSapiHelper.initSapiComponent(context);
    }
}
