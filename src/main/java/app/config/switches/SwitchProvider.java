/*
 * Contract for looking up an integer switch by key, with a fallback default.
 */
package app.config.switches;

public interface SwitchProvider {

    int getSwitch(String key, int defaultValue);
}
