/*
 * Lazily creates one shared IdentityUrlProcessor on the first getInstance call.
 */
package app.singleton;

/**
 * 懒加载的 IdentityUrlProcessor 单例持有者。
 */
public class SettingsHolder {
    public static volatile IdentityUrlProcessor instance;

    public static IdentityUrlProcessor getInstance() {
        if (instance == null) {
            synchronized (SettingsHolder.class) {
                // Rechecked under the lock so two racing first callers don't both construct.
                if (instance == null) {
                    instance = new IdentityUrlProcessor();
                }
            }
        }
        return instance;
    }
}
