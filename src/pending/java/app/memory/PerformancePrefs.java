package app.memory;

import prefs.PrefStore;

public class PerformancePrefs extends PrefStore {

    public static PerformancePrefs getInstance() {
        return PerformancePrefsHolder.INSTANCE;
    }

    public PerformancePrefs() {
        super("com.baidu.searchbox.performance_prefs");
    }

    /**
     * The argument is ignored. It builds the same store as the no-argument constructor.
     */
    public PerformancePrefs(PrefsConstructorTag ignore) {
        this();
    }
}
