/* Stand-in for the skin framework's NightModeHelper (com.baidu.searchbox.skin), which no registry serves. */
package com.baidu.searchbox.skin;

import android.os.Handler;
import android.os.Looper;

import com.baidu.searchbox.skin.callback.NightModeChangeListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Holds the night-mode state and tells each subscriber (keyed by a token) when it changes. */
public final class NightModeHelper {
    private static final Map<Object, NightModeChangeListener> LISTENERS = new LinkedHashMap<>();
    private static boolean nightMode;
    private static boolean switcherEnabled = true;

    private NightModeHelper() {
    }

    public static boolean isNightMode() {
        return nightMode;
    }

    /** Sets night mode; subscribers hear of a change on the main thread. */
    public static void c(boolean night) {
        if (nightMode == night) {
            return;
        }
        nightMode = night;
        final List<NightModeChangeListener> listeners;
        synchronized (LISTENERS) {
            listeners = new ArrayList<>(LISTENERS.values());
        }
        Runnable notify = () -> {
            for (NightModeChangeListener listener : listeners) {
                listener.onNightModeChanged(night);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run();
        } else {
            new Handler(Looper.getMainLooper()).post(notify);
        }
    }

    public static boolean isNightModeSwitcherEnabled() {
        return switcherEnabled;
    }

    public static void setNightModeSwitcherState(boolean enabled) {
        switcherEnabled = enabled;
    }

    public static void subscribeNightModeChangeEvent(Object token, NightModeChangeListener listener) {
        if (token != null && listener != null) {
            synchronized (LISTENERS) {
                LISTENERS.put(token, listener);
            }
        }
    }

    public static void unsubscribeNightModeChangeEvent(Object token) {
        synchronized (LISTENERS) {
            LISTENERS.remove(token);
        }
    }

    public static void unsubscribeNightModeChangedEvent(Object token) {
        unsubscribeNightModeChangeEvent(token);
    }

    public static void unsubscribe(Object token) {
        unsubscribeNightModeChangeEvent(token);
    }

    public static void d(Object token) {
        unsubscribeNightModeChangeEvent(token);
    }
}
