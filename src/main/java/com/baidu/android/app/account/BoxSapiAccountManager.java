package com.baidu.android.app.account;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.baidu.searchbox.account.BoxAccountManager;

/** The account service that ServiceLocator hands out for BoxAccountManager.SERVICE_REFERENCE. */
public class BoxSapiAccountManager extends BoxAccountManager {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** Runs account work off the caller's thread, one task at a time. */
    public void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /**
     * Asks the passport for the session's half-life cookie. The sign-in stand-in has no passport
     * server, so there is no cookie to fetch and nothing is stored.
     */
    public void getHalfLifeCookie(String bduss, Object callback, Object extra, String from) {
    }
}
