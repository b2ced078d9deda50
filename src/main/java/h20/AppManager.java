/*
 * Tracks live activities through lifecycle callbacks in a list of weak references, ordered from
 * the oldest to the most recently created or resumed, so the last live entry is the top. Nothing
 * is tracked until init registers the callbacks on an Application; a different Application moves
 * the registration. List reads and changes are synchronized on the instance.
 */
package h20;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of the app's live activities, so the top one can be found and all can be closed.
 */
public final class AppManager implements Application.ActivityLifecycleCallbacks {
    /**
     * volatile lets the double-checked creation below publish a fully built instance to other
     * threads.
     */
    private static volatile AppManager instance;

    /**
     * Weak references keep the list from holding finished activities in memory; readers skip
     * cleared entries.
     */
    private final List<WeakReference<Activity>> stack = new ArrayList<>();
    private Application application;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Application app) {
        // Registering the same Application twice would deliver every callback twice, so a repeat
        // call returns early.
        if (app == null || application == app) {
            return;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        application = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    public synchronized Activity getTopActivity() {
        // Walking from the end returns the most recently created or resumed activity still alive.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    public synchronized int getActivityCount() {
        int count = 0;
        for (WeakReference<Activity> ref : stack) {
            if (ref.get() != null) {
                count++;
            }
        }
        return count;
    }

    public void finishAll() {
        // Live activities are gathered under the lock and finished after it is released.
        List<Activity> activities = new ArrayList<>();
        synchronized (this) {
            for (WeakReference<Activity> ref : stack) {
                Activity activity = ref.get();
                if (activity != null) {
                    activities.add(activity);
                }
            }
        }
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    private void remove(Activity activity) {
        // Walks backwards so a removal does not shift entries still to be checked, and prunes
        // cleared references on the way.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity item = stack.get(i).get();
            if (item == null || item == activity) {
                stack.remove(i);
            }
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing first keeps a single entry per activity.
        remove(activity);
        stack.add(new WeakReference<>(activity));
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        // The resumed activity becomes the top of the stack.
        remove(activity);
        stack.add(new WeakReference<>(activity));
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
