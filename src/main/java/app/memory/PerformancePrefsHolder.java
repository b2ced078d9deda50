/*
 * Holds the single PerformancePrefs instance, created when this class is first initialized.
 */
package app.memory;

public final class PerformancePrefsHolder {
    public static final PerformancePrefs INSTANCE = new PerformancePrefs(null);
}
