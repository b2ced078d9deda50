package appstate;

/**
 * Whether the cold launch is still in progress: true from process start until the splash screen
 * hands over to the main page.
 */
public final class LaunchState {
    private static volatile boolean launching = true;

    private LaunchState() {
    }

    public static boolean isLaunching() {
        return launching;
    }

    public static void setLaunching(boolean value) {
        launching = value;
    }
}
