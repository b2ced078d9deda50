/*
 * Holds the single PerformancePrefs, created when this class is first initialized.
 */
package app.monitor;

public final class InstanceHolder {
    public static final PerformancePrefs INSTANCE = new PerformancePrefs(null);
}
