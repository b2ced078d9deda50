/*
 * Lazily builds one shared UbcServiceImpl; double-checked locking on the class keeps concurrent
 * first callers from creating two.
 */
package app.ubc.config;

public class UbcServiceHolder {
    public volatile static UbcServiceImpl instance;

    public static UbcServiceImpl getInstance() {
        if (instance == null) {
            synchronized (UbcServiceHolder.class) {
                if (instance == null) {
                    instance = new UbcServiceImpl();
                }
                return instance;
            }
        }
        return instance;
    }
}
