/*
 * Keeps one AppContextProvider, built lazily the first time getInstance runs.
 */
package app.singleton;

/**
 * 懒加载的 AppContextProvider 单例持有者。
 */
public class SharedRegistry {
    /**
     * volatile lets the unlocked null check see a fully published instance.
     */
    public static volatile AppContextProvider instance;

    public static AppContextProvider getInstance() {
        if (instance == null) {
            synchronized (SharedRegistry.class) {
                if (instance == null) {
                    instance = new AppContextProvider();
                }
            }
        }
        return instance;
    }
}
