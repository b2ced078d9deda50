/*
 * Hands out a FeatureToggleImpl that is built on the first get() and returned again on later
 * calls.
 */
package app.services;

public class FeatureToggleHolder {

    public static FeatureToggleImpl get() {
        FeatureToggleImpl toggle;
        // The class lock keeps two threads from each creating an instance on the first call.
        synchronized (FeatureToggleHolder.class) {
            if (instance == null) {
                instance = new FeatureToggleImpl();
            }
            toggle = instance;
        }
        return toggle;
    }

    /**
     * Public, so assigning it directly changes what get() returns.
     */
    public static volatile FeatureToggleImpl instance;
}
