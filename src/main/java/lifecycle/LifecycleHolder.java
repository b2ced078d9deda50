/*
 * Keeps one shared listener that the framework's foreground and background callbacks drive to time
 * each foreground visit with elapsedRealtime. The resume and pause callbacks track the resumed
 * activity. A foregroundSince of zero means the app is in the background. All state is read and
 * written under the instance lock.
 */
package lifecycle;

import android.app.Activity;
import android.os.SystemClock;

import com.baidu.searchbox.appframework.ForegroundBackgroundListener;

import java.lang.ref.WeakReference;

/**
 * The app's main global activity lifecycle: knows the resumed activity and measures how long the
 * app stays in the foreground, visit by visit.
 */
public final class LifecycleHolder extends ForegroundBackgroundListener {
    private static final LifecycleHolder INSTANCE = new LifecycleHolder();

    /**
     * A weak reference, so keeping track of the resumed activity never keeps it alive after it is
     * destroyed.
     */
    private WeakReference<Activity> resumed = new WeakReference<>(null);
    private long foregroundSince;
    private long lastForegroundDuration;
    private long totalForegroundDuration;
    private int foregroundCount;

    private LifecycleHolder() {
    }

    public static LifecycleHolder getInstance() {
        return INSTANCE;
    }

    public static LifecycleHolder getActivityLifecycle() {
        return INSTANCE;
    }

    @Override
    public synchronized void onBackgroundToForeground(Activity activity) {
        foregroundSince = SystemClock.elapsedRealtime();
        foregroundCount++;
    }

    @Override
    public synchronized void onForegroundToBackground(Activity activity) {
        // A move to the background with no recorded start is ignored. For example, entering at
        // 10000 ms and leaving at 13500 ms sets the last visit to 3500 and adds 3500 to the total.
        if (foregroundSince > 0) {
            lastForegroundDuration = SystemClock.elapsedRealtime() - foregroundSince;
            totalForegroundDuration += lastForegroundDuration;
            foregroundSince = 0;
        }
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        // Clears only when the paused activity is the recorded one. If B's resume lands before A's
        // pause, A's pause leaves B in place.
        if (resumed.get() == activity) {
            resumed = new WeakReference<>(null);
        }
    }

    public synchronized Activity getResumedActivity() {
        return resumed.get();
    }

    public synchronized boolean isForeground() {
        return foregroundSince > 0;
    }

    public synchronized int getForegroundCount() {
        return foregroundCount;
    }

    /** Milliseconds of the last finished foreground visit. */
    public synchronized long getLastForegroundDuration() {
        return lastForegroundDuration;
    }

    /** Milliseconds in the foreground over all visits, the current one included. */
    public synchronized long getTotalForegroundDuration() {
        // Adds the running visit. Entered at 20000 ms with 3500 already stored, a read at 21000 ms
        // returns 4500.
        long current = foregroundSince > 0 ? SystemClock.elapsedRealtime() - foregroundSince : 0;
        return totalForegroundDuration + current;
    }
}
