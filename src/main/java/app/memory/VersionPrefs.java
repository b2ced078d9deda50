/*
 * Static helpers that read and write the memory-command version and switch values in the shared
 * PerformancePrefs store.
 */
package app.memory;

import store.BaseConfigStore;

public class VersionPrefs {

    public static BaseConfigStore getPrefs() {
        return PerformancePrefs.getInstance();
    }

    public static String getVersion() {
        // Returns "0" when no version has been stored yet, so a first command with any other
        // version is applied.
        return getPrefs().getString("version", "0");
    }

    public static void setVersion(String version) {
        getPrefs().putString("version", version);
    }

    public static void putValue(String key, String value) {
        getPrefs().putString(key, value);
    }
}
