/*
 * Exposes three static lookups that fetch the ConfigSource from the shared provider field on every
 * call and pass both key parts through unchanged, so reassigning provider redirects all later
 * lookups.
 */
package app.config3;

// Static entry points that delegate to the currently registered ConfigSource.
public class ConfigFacade {

    public static ConfigProvider provider = new ConfigProvider();

    public static boolean isSwitchEnabled(String part1, String part2) {
        return provider.getConfig().isSwitchEnabled(part1, part2);
    }

    public static int getOemValue(String part1, String part2) {
        return provider.getConfig().getOemValue(part1, part2);
    }

    public static int getResourceId(String part1, String part2) {
        return provider.getConfig().getResourceId(part1, part2);
    }
}
