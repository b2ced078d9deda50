/* Stand-in for the Baidu passport (SAPI) sign-in SDK's account manager, which no registry serves. Nobody is logged in. */
package com.baidu.sapi2;

import com.baidu.sapi2.callback.GlobalCallback;

/** Holds the SDK configuration and the current session; the stand-in never creates a session. */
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

    public synchronized void setAgreeDangerousProtocol(boolean agree) {
        agreeDangerousProtocol = agree;
        if (configuration != null) {
            configuration.setAgreeDangerousProtocol(agree);
        }
    }
}
