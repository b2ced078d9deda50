/*
 * Lazily builds a single StorageContext using double-checked locking on the StorageHolder class.
 */
package app.singleton;

/**
 * 懒加载的 StorageContext 单例持有者。
 */
public class StorageHolder {
    public static volatile StorageContext instance;

    public static StorageContext getInstance() {
        if (instance == null) {
            synchronized (StorageHolder.class) {
                // Second null test under the lock stops a racing thread constructing again.
                if (instance == null) {
                    instance = new StorageContext();
                }
            }
        }
        return instance;
    }
}
