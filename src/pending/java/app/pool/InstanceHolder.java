/*
 * Holds the single eagerly created PlayerManager that PlayerManager.getInstance returns.
 */
package app.pool;

public class InstanceHolder {
    public static final PlayerManager instance = new PlayerManager();
}
