/*
 * Declares lookups of a resource id, a boolean switch and an int value, each keyed by two string
 * parts.
 */
package app.config3;

public interface ConfigSource {

    int getResourceId(String part1, String part2);

    boolean isSwitchEnabled(String part1, String part2);

    int getOemValue(String part1, String part2);

}
