package app.skinmanager;

/**
 * Knows the skin scheme this build ships and the name of its night skin.
 */
public final class NightModeManager {
    /** Raised whenever the skin scheme changes, so stored skin settings get migrated. */
    private static final String SKIN_VERSION = "1";
    private static final String NIGHT_SKIN = "night";

    private static final NightModeManager INSTANCE = new NightModeManager();

    private NightModeManager() {
    }

    public static NightModeManager getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        return SKIN_VERSION;
    }

    public String getNightSkin() {
        return NIGHT_SKIN;
    }
}
