/*
 * Reads and writes the skin version, skin state, night-mode flag and current skin name in one
 * private preference file of the app context. Getters read that file on each call and every setter
 * saves through apply, which commits in the background without waiting for the disk.
 */
package app.skinprefs;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/**
 * The skin settings the user's device keeps between starts.
 */
public final class SkinPreferences {
    private static final String PREFS = "skin_preferences";
    private static final String KEY_VERSION = "skin_version";
    private static final String KEY_STATE = "skin_state";
    private static final String KEY_NIGHT_MODE = "night_mode";
    private static final String KEY_CURRENT_SKIN = "current_skin";

    private SkinPreferences() {
    }

    /**
     * The preference file is looked up again on every call rather than kept in a field.
     */
    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Null until a version has been stored. */
    public static String getSkinVersion() {
        return prefs().getString(KEY_VERSION, null);
    }

    public static void setSkinVersion(String version) {
        prefs().edit().putString(KEY_VERSION, version).apply();
    }

    public static void setSkinState(int state) {
        prefs().edit().putInt(KEY_STATE, state).apply();
    }

    public static boolean isNightMode() {
        // Gives false until a value has been stored.
        return prefs().getBoolean(KEY_NIGHT_MODE, false);
    }

    public static void setNightMode(boolean nightMode) {
        prefs().edit().putBoolean(KEY_NIGHT_MODE, nightMode).apply();
    }

    public static void setCurrentSkin(String skinName) {
        prefs().edit().putString(KEY_CURRENT_SKIN, skinName).apply();
    }
}
