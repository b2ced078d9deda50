package app.memory;

import store.BaseConfigStore;

public class VersionPrefs {

    public static BaseConfigStore getPrefs() {
        return PerformancePrefs.getInstance();
    }

    public static String getVersion() {
        // Returns "0" until a version has been stored.
        return getPrefs().getString("version", "0");
    }

    public static void setVersion(String v) {
        getPrefs().putString("version", v);
    }

    /**
     * Uses the same store as "version", so keys share one namespace.
     */
    public static void putValue(String s, String v) {
        getPrefs().putString(s, v);
    }
}
