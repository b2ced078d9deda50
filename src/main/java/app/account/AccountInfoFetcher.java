package app.account;

import android.os.Handler;
import android.os.Looper;

/** The main-thread handler that account and page code posts its UI work to. */
public final class AccountInfoFetcher {
    private static volatile Handler handler;

    private AccountInfoFetcher() {
    }

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (AccountInfoFetcher.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void schedule(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }
}
