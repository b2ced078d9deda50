package click;

import android.os.SystemClock;

/**
 * Drops clicks that follow the last accepted click too closely.
 */
public final class ClickGuard {
    static final long FAST_CLICK_INTERVAL = 500L;
    static final long FAST_DOUBLE_CLICK_INTERVAL = 1000L;

    private static long lastClickTime;

    private ClickGuard() {
    }

    /** True when a click was accepted less than 500 ms ago; otherwise this click is accepted. */
    public static synchronized boolean isFastClick() {
        return isWithin(FAST_CLICK_INTERVAL);
    }

    /** True when a click was accepted less than a second ago; otherwise this click is accepted. */
    public static synchronized boolean isFastDoubleClick() {
        return isWithin(FAST_DOUBLE_CLICK_INTERVAL);
    }

    /** Same as {@link #isFastClick()}: true when this click comes too soon and must be dropped. */
    public static synchronized boolean isBlocked() {
        return isWithin(FAST_CLICK_INTERVAL);
    }

    private static boolean isWithin(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime >= 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
