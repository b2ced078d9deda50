/*
 * Reads two boolean FPS switches from QuickConfigStore once, during class initialization, with
 * each defaulting to false when unset.
 */
package fluency;

import app.config.QuickConfigStore;

/**
 * 流畅度 FPS 相关的配置开关
 */
public final class FluencyConfig {


    public static final FluencyConfig INSTANCE;
    public static boolean fpsActiveUpload;; //是否主动上报fps
    public static boolean fpsSwitcherEnabled; //fps 开关
    public FluencyConfig() {
        super();
    }

    static {
        INSTANCE = new FluencyConfig();
        // Both values are fixed when the class loads, and this block never reads later store
        // updates.
        fpsActiveUpload = QuickConfigStore.getInstance().getBoolean("key_fluency_fps_active_upload", false);
        fpsSwitcherEnabled = QuickConfigStore.getInstance().getBoolean("fluency_apm_fps_switcher", false);
    }

    public final boolean isFpsActiveUpload() {
        return fpsActiveUpload;
    }
}
