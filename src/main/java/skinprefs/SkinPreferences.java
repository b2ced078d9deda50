/*
 * Stores the skin name in the private preferences file "skin"; getSkinName returns an empty string
 * when nothing is stored.
 */
package skinprefs;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/**
 * Remembers the applied skin across launches; an empty name means no skin.
 */
public final class SkinPreferences {
    private static final String PREFS = "skin";
    private static final String KEY_SKIN_NAME = "skin_name";

    private SkinPreferences() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getSkinName() {
        return prefs().getString(KEY_SKIN_NAME, "");
    }

    public static void setSkinName(String name) {
        // A null name is stored as an empty string, so reads never return null; apply saves in the
        // background.
        prefs().edit().putString(KEY_SKIN_NAME, name == null ? "" : name).apply();
    }
}
