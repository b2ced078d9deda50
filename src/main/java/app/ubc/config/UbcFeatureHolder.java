/*
 * Lazily builds one shared UbcFeatureImpl, locking on the class with a second null check so that
 * concurrent first calls create only one.
 */
package app.ubc.config;

public class UbcFeatureHolder {
    public volatile static UbcFeatureImpl instance;

    public static UbcFeatureImpl getInstance() {
        if (instance == null) {
            synchronized (UbcFeatureHolder.class) {
                if (instance == null) {
                    instance = new UbcFeatureImpl();
                }
                return instance;
            }
        }
        return instance;
    }
}
