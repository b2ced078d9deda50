package app.skin;

/**
 * Build-wide settings of the skin code.
 */
public final class SkinDefaults {
    /** Turns on the skin classes' debug logging. */
    public static final boolean DEBUG = false;

    private SkinDefaults() {
    }
}
