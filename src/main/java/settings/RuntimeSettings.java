package settings;

import com.baidu.searchbox.config.AppConfig;

/**
 * Settings of this run of the app: debug is the build's debug switch.
 */
public final class RuntimeSettings {
    private static final RuntimeSettings INSTANCE = new RuntimeSettings();

    public final boolean debug = AppConfig.isDebug();

    private RuntimeSettings() {
    }

    public static RuntimeSettings getInstance() {
        return INSTANCE;
    }
}
