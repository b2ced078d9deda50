package app.account;

import android.os.Handler;
import android.os.Looper;

import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.IGetBoxAccountListener;

import ui.ServiceLocator;

/** The main-thread handler that account and page code posts its UI work to, and the account-info fetch. */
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

    /** Fetches the signed-in account's info and hands it to the callback on the main thread. */
    public static void fetch(IGetBoxAccountListener callback) {
        BoxAccountManager accounts = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
        accounts.getBoxAccount(0, callback);
    }

    public static void schedule(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }
}
