/*
 * Holds one static flag, set by direct assignment and read through isEnabled.
 */
package app.config;

public class FeatureSwitch {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
