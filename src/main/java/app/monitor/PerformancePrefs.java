/*
 * Stores string settings in the performance prefs store and namespaces each key as group_key; e.g.
 * group mem_monitor with key interval gives mem_monitor_interval.
 */
package app.monitor;

import store.BaseConfigStore;

public class PerformancePrefs extends BaseConfigStore {
    private static final String SHARED_PREFS_NAME = "com.baidu.searchbox.performance_prefs_all";

    /**
     * Delegates to the no-arg constructor; InstanceHolder passes null as the marker.
     */
    public PerformancePrefs(ConstructorMarker marker) {
        this();
    }

    public static PerformancePrefs getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public PerformancePrefs() {
        super(SHARED_PREFS_NAME);
    }

    public String getValue(String group, String key, String defaultValue) {
        return getString(buildKey(group, key), defaultValue);
    }

    public final String buildKey(String group, String key) {
        return group + "_" + key;
    }

    public void putValue(String group, String key, String value) {
        putString(buildKey(group, key), value);
    }
}
