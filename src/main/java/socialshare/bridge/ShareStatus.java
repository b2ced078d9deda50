/*
 * Contract exposing an enabled flag and a name, with a DEFAULT fallback.
 */
package socialshare.bridge;

public interface ShareStatus {
	boolean isEnabled();
	String getName();

	public static final ShareStatus DEFAULT = new DefaultShareStatus();
}
