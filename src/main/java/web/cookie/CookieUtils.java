/*
 * Checks for and writes cookies in both the SDK cookie store and the platform android.webkit
 * cookie store. writeCookie is the shared path behind setCookie and forceSetCookie: it does
 * nothing until the Blink init helper reports initialization, then writes to both stores, flushes
 * the platform store and optionally syncs the SDK store. In debug builds it compares login-cookie
 * presence before and after the write.
 */
package web.cookie;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieSyncManager;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.ng.browser.init.BlinkInitHelper;
import com.baidu.webkit.sdk.CookieManager;

import appcontext.AppContextHolder;

public final class CookieUtils {

    public static boolean debug = AppConfig.isDebug();

    /**
     * Reads the cookie for a fixed search URL from the SDK store and tests it for a login token.
     */
    public static boolean hasLoginCookie() {
        String url = "http://m.search.example";
        String cookie = CookieManager.getInstance().getCookie(url);
        return containsBduss(cookie);
    }

    public static boolean containsBduss(String cookie) {
        if (TextUtils.isEmpty(cookie)) {
            return false;
        }
        // Lowercasing makes the match case-insensitive, so "BDUSS=" also counts.
        cookie = cookie.toLowerCase();
        return cookie.indexOf("bduss=") >= 0;
    }

    public static void writeCookie(
            String url, String cookie, boolean sync, String value, boolean force) {
        if (!BlinkInitHelper.getInstance(AppContextHolder.getContext()).initialized) {
            return;
        }
        boolean testCookieBefore = false;
        if (AppConfig.isDebug()) {
            testCookieBefore = hasLoginCookie();
        }
        // Without force a cookie carrying the token is skipped; e.g. "a=1" is written but
        // "BDUSS=x" is not.
        if (force || !containsBduss(cookie)) {
            CookieManager.getInstance().setCookie(url, cookie);
            CookieSyncManager.createInstance(AppContextHolder.getContext());
            android.webkit.CookieManager cm = android.webkit.CookieManager.getInstance();
            cm.setAcceptCookie(true);
            cm.setCookie(url, cookie);
            try {
                // A flush failure is swallowed so the debug check and the sync still run.
                cm.flush();
            } catch (Exception e) {
                // ignored
            }
            if (AppConfig.isDebug()) {
                boolean testCookieMiddle = hasLoginCookie();
                boolean testCookieAfter = hasLoginCookie();
                // Logs only when a login cookie existed before the write and either later check no
                // longer finds it.
                if (testCookieBefore && (!testCookieMiddle || !testCookieAfter)) {
                    Log.e("SearchBoxCookieUtils", "testCookieMiddle:" + testCookieMiddle +
                                    "|testCookieAfter" + testCookieAfter);
                }
            }
            if (sync) {
                com.baidu.webkit.sdk.CookieSyncManager.getInstance().sync();
            }
        }
    }

    /**
     * Set cookie; skipped when the cookie contains a bduss value.
     */
    public static void setCookie(String url, String cookie,
                               boolean sync, String needLogin) {
        writeCookie(url, cookie, sync, needLogin, false);
    }

    /**
     * Force set cookie.
     */
    public static void forceSetCookie(String url, String cookie,
                                      boolean sync, String needLogin) {
        writeCookie(url, cookie, sync, needLogin, true);
    }
}
