/*
 * Reads an integer switch through the held provider, and falls back to the caller's default while
 * no provider has been set.
 */
package app.config.switches;

public class SwitchUtils {

    public static int getSwitchValue(String key, int defaultValue) {

        SwitchProvider provider = SwitchProviderHolder.getProvider();
        if (provider == null) {
            return defaultValue;
        }
        return provider.getSwitch(key, defaultValue);
    }
}
