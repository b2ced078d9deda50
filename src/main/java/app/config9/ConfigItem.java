/*
 * Plain mutable holder pairing an enabled flag, a version number and a label.
 */
package app.config9;

public class ConfigItem {
    public boolean enabled;
    public int version;
    public String label;

    public ConfigItem(boolean enabled, int version, String label) {
        this.enabled = enabled;
        this.version = version;
        this.label = label;
    }
}
