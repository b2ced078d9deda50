/*
 * Tracks the app's activities through one callback object registered with the current Application.
 * Creation pushes a weak reference onto a stack, destruction removes it along with cleared
 * references, and start and stop counts decide whether the app is in the foreground. Every
 * callback goes first to the main lifecycle and then to the registered listeners in order of
 * registration. ForegroundBackgroundListener receivers also hear when the started count leaves or
 * returns to zero. Queries call attach first, so registration happens lazily, and a change of
 * Application resets the stack and count.
 */
package com.baidu.searchbox.appframework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import appcontext.AppContextHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the stack of the app's live activities and whether the app is in the foreground, and
 * hands every activity callback on to the main global lifecycle and the registered listeners.
 * It registers itself with the Application the first time a lifecycle is set or registered.
 */
public final class BdBoxActivityManager {
    /**
     * Weak references, so the stack never keeps a destroyed activity alive. The oldest activity is
     * first and the newest last.
     */
    private static final LinkedList<WeakReference<Activity>> STACK = new LinkedList<>();
    /**
     * Copy-on-write, so registering or unregistering while receivers() copies the list cannot
     * disturb the copy.
     */
    private static final List<Application.ActivityLifecycleCallbacks> LISTENERS = new CopyOnWriteArrayList<>();
    private static Application.ActivityLifecycleCallbacks mainLifecycle;
    /**
     * Activities started and not yet stopped; above zero means the app is in the foreground.
     */
    private static int startedCount;
    /**
     * The Application the tracker is registered with, compared by reference in attach.
     */
    private static Application attachedTo;

    private BdBoxActivityManager() {
    }

    public static Application.ActivityLifecycleCallbacks getMainGlobalActivityLifecycle() {
        return mainLifecycle;
    }

    public static void setMainGlobalActivityLifecycle(Application.ActivityLifecycleCallbacks lifecycle) {
        mainLifecycle = lifecycle;
        attach();
    }

    public static void registerLifeCycle(Application.ActivityLifecycleCallbacks listener) {
        // Null and duplicate listeners are ignored, so each listener hears an event once.
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
        attach();
    }

    public static void unregisterLifeCycle(Application.ActivityLifecycleCallbacks listener) {
        LISTENERS.remove(listener);
    }

    /** Registers the tracker with the running Application once; a new Application starts with no activities. */
    public static synchronized void attach() {
        Context context = AppContextHolder.getApplication();
        // Nothing happens when the holder gives no Application, or the same one as before, so the
        // tracker is registered at most once per Application.
        if (context instanceof Application && context != attachedTo) {
            attachedTo = (Application) context;
            attachedTo.registerActivityLifecycleCallbacks(TRACKER);
            // Cleared because from now on the tracker hears only about this Application's
            // activities.
            STACK.clear();
            startedCount = 0;
        }
    }

    public static boolean isForeground() {
        attach();
        return startedCount > 0;
    }

    /** The live activities, oldest first. */
    public static synchronized List<WeakReference<Activity>> getActivityStack() {
        attach();
        // Prunes cleared references, then returns a copy, so callers cannot change the internal
        // stack.
        STACK.removeIf(ref -> ref.get() == null);
        return new ArrayList<>(STACK);
    }

    public static synchronized Activity getTopActivity() {
        attach();
        // Walks from newest to oldest and skips cleared references; a stack of [A, cleared]
        // returns A.
        for (int i = STACK.size() - 1; i >= 0; i--) {
            Activity activity = STACK.get(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    /** The top activity that is neither finishing nor destroyed. */
    public static synchronized Activity getRealTopActivity() {
        attach();
        for (int i = STACK.size() - 1; i >= 0; i--) {
            Activity activity = STACK.get(i).get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** The activity just below the top one. */
    public static synchronized Activity getPenultimateActivity() {
        // Works on the pruned copy, so cleared references do not count: [A, B] gives A, and fewer
        // than two entries gives null.
        List<WeakReference<Activity>> stack = getActivityStack();
        return stack.size() < 2 ? null : stack.get(stack.size() - 2).get();
    }

    private static synchronized void push(Activity activity) {
        STACK.add(new WeakReference<>(activity));
    }

    private static synchronized void remove(Activity activity) {
        // Also drops references that have already been cleared.
        STACK.removeIf(ref -> ref.get() == null || ref.get() == activity);
    }

    /**
     * The main lifecycle always comes first, then the listeners. A fresh list is built for every
     * callback.
     */
    private static List<Application.ActivityLifecycleCallbacks> receivers() {
        List<Application.ActivityLifecycleCallbacks> receivers = new ArrayList<>();
        if (mainLifecycle != null) {
            receivers.add(mainLifecycle);
        }
        receivers.addAll(LISTENERS);
        return receivers;
    }

    private static final Application.ActivityLifecycleCallbacks TRACKER = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Pushed before the receivers run, so getTopActivity inside their onActivityCreated
            // returns this activity.
            push(activity);
            for (Application.ActivityLifecycleCallbacks receiver : receivers()) {
                receiver.onActivityCreated(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Checked before the increment: going from 0 to 1 is the move to the foreground.
            boolean toForeground = startedCount == 0;
            startedCount++;
            for (Application.ActivityLifecycleCallbacks receiver : receivers()) {
                receiver.onActivityStarted(activity);
                // Each receiver hears the transition right after its own onActivityStarted, before
                // the next receiver runs.
                if (toForeground && receiver instanceof ForegroundBackgroundListener) {
                    ((ForegroundBackgroundListener) receiver).onBackgroundToForeground(activity);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            for (Application.ActivityLifecycleCallbacks receiver : receivers()) {
                receiver.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (Application.ActivityLifecycleCallbacks receiver : receivers()) {
                receiver.onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Kept from going below zero, which a stop following the reset in attach would
            // otherwise cause.
            startedCount = Math.max(0, startedCount - 1);
            // Going from 1 to 0 is the move to the background.
            boolean toBackground = startedCount == 0;
            for (Application.ActivityLifecycleCallbacks receiver : receivers()) {
                receiver.onActivityStopped(activity);
                if (toBackground && receiver instanceof ForegroundBackgroundListener) {
                    ((ForegroundBackgroundListener) receiver).onForegroundToBackground(activity);
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            for (Application.ActivityLifecycleCallbacks receiver : receivers()) {
                receiver.onActivitySaveInstanceState(activity, outState);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removed before the receivers are told, so the stack they read in onActivityDestroyed
            // no longer lists this activity.
            remove(activity);
            for (Application.ActivityLifecycleCallbacks receiver : receivers()) {
                receiver.onActivityDestroyed(activity);
            }
        }
    };
}
