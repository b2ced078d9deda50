/* Stand-in for the voice-record (Lyrebird) SDK's foreground tracker, which no registry serves. */
package tracker;

/** Whether one of the SDK's pages is in the foreground; enabled is the SDK's strict (debug) mode. */
public final class ForegroundTracker {
    public static boolean enabled;
    private static final ForegroundTracker INSTANCE = new ForegroundTracker();
    private int foreground;

    public static ForegroundTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onForeground() {
        foreground++;
    }

    public synchronized void onBackground() {
        if (foreground > 0) {
            foreground--;
        }
    }

    public synchronized boolean isForeground() {
        return foreground > 0;
    }
}
