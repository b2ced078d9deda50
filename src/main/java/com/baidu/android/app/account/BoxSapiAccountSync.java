package com.baidu.android.app.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in session's stoken in the app's preferences; null clears it, so the next
 * request fetches a fresh one.
 */
public class BoxSapiAccountSync {
    private static volatile BoxSapiAccountSync instance;
    private final SharedPreferences prefs;

    private BoxSapiAccountSync(Context context) {
        prefs = context.getSharedPreferences("box_sapi_account_sync", Context.MODE_PRIVATE);
    }

    public static BoxSapiAccountSync getInstance(Context context) {
        if (instance == null) {
            synchronized (BoxSapiAccountSync.class) {
                if (instance == null) {
                    instance = new BoxSapiAccountSync(context);
                }
            }
        }
        return instance;
    }

    public void updateStoinToken(String stoken) {
        if (stoken == null) {
            prefs.edit().remove("stoken").apply();
        } else {
            prefs.edit().putString("stoken", stoken).apply();
        }
    }
}
