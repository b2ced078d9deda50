/*
 * A config store with a fixed store name, reached as a single shared instance through
 * PerformancePrefsHolder.
 */
package app.memory;

import store.BaseConfigStore;

public class PerformancePrefs extends BaseConfigStore {

    public static PerformancePrefs getInstance() {
        return PerformancePrefsHolder.INSTANCE;
    }

    public PerformancePrefs() {
        super("com.baidu.searchbox.performance_prefs");
    }

    /**
     * Ignores the tag argument and delegates to the no-argument constructor.
     */
    public PerformancePrefs(PrefsConstructorTag ignore) {
        this();
    }
}
