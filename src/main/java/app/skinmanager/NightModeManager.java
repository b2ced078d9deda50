package app.skinmanager;

import android.text.TextUtils;

import app.skinprefs.SkinPreferences;
import skinconfig.SkinPackage;

/**
 * Knows the skin scheme this build ships and the name of its night skin, and whether night mode is
 * on: it stays on while the night skin is applied and is kept across starts.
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

    public String getNightSkinName() {
        return NIGHT_SKIN;
    }

    private Boolean nightMode;

    public synchronized boolean isNightMode() {
        if (nightMode == null) {
            nightMode = SkinPreferences.isNightMode();
        }
        return nightMode;
    }

    public synchronized void setNightMode(boolean on) {
        nightMode = on;
        SkinPreferences.setNightMode(on);
    }

    /** Applying the night skin turns night mode on; any other skin turns it off. */
    public void onSkinApplied(SkinPackage skinPackage) {
        setNightMode(skinPackage != null && TextUtils.equals(NIGHT_SKIN, skinPackage.name));
    }

    /** With no skin left, night mode is off. */
    public void onSkinCleared(boolean forced) {
        setNightMode(false);
    }
}
