/*
 * Holds one process-wide, replaceable SwitchProvider in a static field, which stays null until
 * setProvider is called.
 */
package app.config.switches;

public class SwitchProviderHolder {
    public static SwitchProvider provider;

    public static SwitchProvider getProvider() {
        return provider;
    }

    public static void setProvider(SwitchProvider provider) {
        SwitchProviderHolder.provider = provider;
    }
}
