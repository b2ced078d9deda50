/*
 * Provides one TaskContext, created on the first getInstance call.
 */
package app.singleton;

/**
 * 懒加载的 TaskContext 单例持有者。
 */
public class TaskHolder {
    public static volatile TaskContext instance;

    /**
     * 双重检查单例：懒加载单例对象。
     */
    public static TaskContext getInstance() {
        // The unlocked first test lets calls after creation return without synchronizing.
        if (instance == null) {
            synchronized (TaskHolder.class) {
                if (instance == null) {
                    instance = new TaskContext();
                }
            }
        }
        return instance;
    }
}
