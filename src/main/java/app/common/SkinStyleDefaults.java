package app.common;

public final class SkinStyleDefaults {

    // Bit 0 of the mask means the caller left the argument at its default (false).
    public static void updateSkinStyleDefaults(SkinStyleUpdater updater, boolean isNight, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSkinStyle");
        }
        if ((mask & 1) != 0) {
            isNight = false;
        }
        updater.updateSkinStyle(isNight);
    }

}
