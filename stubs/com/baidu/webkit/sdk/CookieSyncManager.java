/* Stand-in for the web engine SDK's CookieSyncManager, which no registry serves: writes the platform cookie store out. */
package com.baidu.webkit.sdk;

public final class CookieSyncManager {
    private static final CookieSyncManager INSTANCE = new CookieSyncManager();

    private CookieSyncManager() {
    }

    public static CookieSyncManager getInstance() {
        return INSTANCE;
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
