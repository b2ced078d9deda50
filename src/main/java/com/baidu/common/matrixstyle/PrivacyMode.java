/*
 * Works out which privacy state to report: a stored mode when authorization is on and a mode has
 * been saved, otherwise 1 or 0 from the warm-splash agreement flag. The static mode field gates
 * authorization, and debug builds have a config switch as a second route. Both instance and debug
 * are set once, at class load.
 */
package com.baidu.common.matrixstyle;

import android.util.Log;

import app.config.QuickConfigStore;

import com.baidu.pyramid.annotation.nps.PluginAccessible;
import com.baidu.searchbox.config.AppConfig;

import app.config3.ConfigFacade;

public final class PrivacyMode {

    @PluginAccessible
    public static final int MODE_AUTHORIZED = 1;
    @PluginAccessible
    public static final int MODE_NOT_CHECKED = 0;
    /**
     * Not final; isAuthorized reads it on every call, so setting it to MODE_AUTHORIZED changes the
     * result of later calls.
     */
    public static int mode;
    public static final PrivacyMode instance;
    public static final boolean debug;

    @PluginAccessible
    public static final int MODE_BROWSER = 2;

    // In debug builds the BuildConfig flag can also turn the switch on.
    public final boolean isAuthorized() {
        if (debug) {
            boolean isSwitch = ConfigFacade.isSwitchEnabled("BuildConfig", "IS_OPEN_BROWSE_MODE");
            if (mode == MODE_AUTHORIZED || isSwitch) {
                return true;
            }
        } else {
            if (mode == MODE_AUTHORIZED) {
                return true;
            }
        }
        return false;
    }

    static {
        instance = new PrivacyMode();
        debug = AppConfig.isDebug();
    }

    @PluginAccessible
    public final int getCurrentState() {
        int currentState;
        // Maps the agreement flag true to 1 and false to 0, the same values as MODE_AUTHORIZED and
        // MODE_NOT_CHECKED.
        currentState = QuickConfigStore.getInstance().getBoolean("splash_warm_agree", false) ? 1 : 0;

        if (!(this.isAuthorized())) {
            if (debug) {
                Log.d("PrivacyMode", "getCurrentState-switch off , currentState = " + currentState);
            }
            return currentState;
        }

        // This local hides the static mode field; it holds the saved value, not the gate.
        int mode = QuickConfigStore.getInstance().getInt("matrixstyle_privacymode", 0);
        // A stored 0 means no mode was saved, so the agreement flag is used instead; a stored 2 is
        // returned as MODE_BROWSER.
        if (mode == MODE_NOT_CHECKED) {
            if (debug) {
                Log.d("PrivacyMode", "getCurrentState-switch on , not save mode key, currentState = " + currentState);
            }
            return currentState;
        }

        if (debug) {
            Log.d("PrivacyMode", "getCurrentState-switch on , have saved mode key,  currentState = " + mode);
        }

        return mode;
    }
}
