/*
 * Holds one shared instance and a static flag that class initialization sets true.
 */
package app.core;

// 类初始化完成后即处于就绪状态
public final class ReadyState {

    public static final ReadyState instance;
    public static boolean ready;

    static {
        instance = new ReadyState();
        ready = true;
    }

    public ReadyState() {
    }

    public final boolean isReady() {
        return ready;
    }
}
