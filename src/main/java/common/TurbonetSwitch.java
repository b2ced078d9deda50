package common;

/**
 * Whether model updates go through the Turbonet network stack; it is switched off when no engine
 * is available.
 */
public final class TurbonetSwitch {
    private static volatile boolean enabled = true;

    private TurbonetSwitch() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
