/* Stand-in for the plug-in framework's resource hook (no registry serves the framework). The framework hooks the
 * app's resources so that plug-in resources resolve; here plug-in resources are the app's own, so there is nothing
 * to hook. */
package hook;

public final class ResourceHook {
    private ResourceHook() {
    }

    public static void ensureHooked() {
    }
}
