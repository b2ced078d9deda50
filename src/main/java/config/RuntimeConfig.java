package config;

import configcenter.ConfigCenter;

/**
 * Runtime switches read from the app's config center.
 */
public final class RuntimeConfig {
    private static final RuntimeConfig INSTANCE = new RuntimeConfig();

    private RuntimeConfig() {
    }

    public static RuntimeConfig get() {
        return INSTANCE;
    }

    /** The switch's saved value, or defaultValue when it was never set. */
    public boolean getSwitch(String key, boolean defaultValue) {
        return ConfigCenter.getInstance().getBoolean(key, defaultValue);
    }
}
