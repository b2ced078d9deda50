/* Stand-in for the Baidu passport (SAPI) sign-in SDK's account manager, which no registry serves. Nobody is logged in
   until the app's login flow (BoxAccountManager) hands it the account it signed in. */
package com.baidu.sapi2;

import com.baidu.sapi2.callback.GlobalCallback;

/** Holds the SDK configuration and the current session, which the app's login flow sets and clears. */
public final class SapiAccountManager {
    private static final SapiAccountManager INSTANCE = new SapiAccountManager();
    private static GlobalCallback globalCallback;
    private static Object tidConvertSidCallback;

    private SapiConfiguration configuration;
    private SapiAccount session;
    private boolean agreeDangerousProtocol;

    private SapiAccountManager() {
    }

    public static SapiAccountManager getInstance() {
        return INSTANCE;
    }

    public static void setGlobalCallback(GlobalCallback callback) {
        globalCallback = callback;
    }

    public static void setTidConvertSidCallback(Object callback) {
        tidConvertSidCallback = callback;
    }

    public synchronized void init(SapiConfiguration configuration) {
        this.configuration = configuration;
        if (agreeDangerousProtocol) {
            configuration.setAgreeDangerousProtocol(true);
        }
    }

    /** Asks the app to init the SDK (through the global callback) when it is used before init. */
    private void ensureInit() {
        GlobalCallback callback = globalCallback;
        if (configuration == null && callback != null) {
            callback.onNeedInitPassSdk();
        }
    }

    public boolean isLogin() {
        return getSession() != null;
    }

    public SapiAccount getSession() {
        ensureInit();
        return session;
    }

    /** The account the app's login flow signed in becomes the session. */
    public void login(SapiAccount account) {
        session = account;
    }

    public void logout() {
        session = null;
    }

    public synchronized void setAgreeDangerousProtocol(boolean agree) {
        agreeDangerousProtocol = agree;
        if (configuration != null) {
            configuration.setAgreeDangerousProtocol(agree);
        }
    }
}
