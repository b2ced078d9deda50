/*
 * Contract for reading a boolean switch by key with a default value, plus a DEFAULT fallback.
 */
package socialshare.bridge;

public interface SwitchProvider {
	boolean getSwitch(String key, boolean defaultValue);

	public static final SwitchProvider DEFAULT = new DefaultSwitchProvider();
}
