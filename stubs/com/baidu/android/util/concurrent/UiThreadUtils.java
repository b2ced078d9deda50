/* Stand-in for the Baidu UI-thread utilities (com.baidu.android.util.concurrent), which no registry serves. */
package com.baidu.android.util.concurrent;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadUtils {
    private static Handler mainHandler;

    private UiThreadUtils() {
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Runs task now when on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            getMainHandler().post(task);
        }
    }

    public static void runOnUiThread(Runnable task, long delayMillis) {
        getMainHandler().postDelayed(task, delayMillis);
    }
}
