/* Stand-in for the browser-kernel initializer (com.baidu.searchbox.ng.browser.init), which no registry serves. The app's pages run on the platform WebView, so there is no kernel to load. */
package com.baidu.searchbox.ng.browser.init;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Brings the web engine up once per process: init records the application, A marks that the user
 * agreed to privacy terms, initBWebkit starts the engine (its cookie store), after which
 * initialized is true.
 */
public final class BlinkInitHelper {
    private static BlinkInitHelper instance;

    public volatile boolean initialized;
    private volatile boolean privacyAgreed;
    private final Context context;

    private BlinkInitHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized BlinkInitHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BlinkInitHelper(context);
        }
        return instance;
    }

    public void init() {
        // The platform engine needs nothing before initBWebkit.
    }

    /** The user agreed to the privacy terms. */
    public void A() {
        privacyAgreed = true;
    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public boolean isBlinkInitialized() {
        return initialized;
    }

    public synchronized void initBWebkit() {
        if (initialized) {
            return;
        }
        try {
            CookieManager.getInstance().setAcceptCookie(true);
        } catch (RuntimeException e) {
            // No WebView provider in this process: pages fall back to loading without cookies.
        }
        initialized = true;
    }

    /** Starts the engine ahead of the first page, when the helper exists. */
    public static void v() {
        BlinkInitHelper helper;
        synchronized (BlinkInitHelper.class) {
            helper = instance;
        }
        if (helper != null) {
            helper.initBWebkit();
        }
    }

    Context getContext() {
        return context;
    }
}
