/* Stand-in for the plug-in framework's activity-start hook (no registry serves the framework). The framework hooks
 * the app's activity starts so that plug-in activities resolve; here plug-in classes are the app's own and each
 * proxy activity is in the manifest, so there is nothing to hook. */
package hook;

public final class ActivityHook {
    private ActivityHook() {
    }

    public static void install() {
    }

    public static void ensureHooked() {
    }
}
