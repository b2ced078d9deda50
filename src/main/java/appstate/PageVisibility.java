package appstate;

/**
 * Whether the app's pages are visible, that is whether the app is in the foreground.
 */
public final class PageVisibility {
    private static volatile boolean visible;
    private static volatile long lastChangeTime;

    private PageVisibility() {
    }

    public static void onAppForeground() {
        visible = true;
        lastChangeTime = System.currentTimeMillis();
    }

    public static void onAppBackground() {
        visible = false;
        lastChangeTime = System.currentTimeMillis();
    }

    public static boolean isVisible() {
        return visible;
    }

    public static long getLastChangeTime() {
        return lastChangeTime;
    }
}
