/*
 * Lazily builds one shared UbcConfigImpl on first call, using double-checked locking on the class
 * so concurrent first callers get the same object.
 */
package app.ubc.config;

public class UbcConfigHolder {
    public volatile static UbcConfigImpl instance;

    public static UbcConfigImpl getInstance() {
        if (instance == null) {
            synchronized (UbcConfigHolder.class) {
                if (instance == null) {
                    instance = new UbcConfigImpl();
                }
                return instance;
            }
        }
        return instance;
    }
}
