/*
 * Flags a call that comes within 1300 ms of the previous one, using one shared static timestamp.
 */
package app.device2;

/**
 * 快速触发检测工具
 */
public class RapidCallDetector {

    public static long lastCallTime;

    /**
     * 判断是否快速触发
     * @return 是否快速触发
     */
    public static boolean isRapidCall() {
        long now = System.currentTimeMillis();
        // On the first call lastCallTime is 0, so the interval is very large and the result is
        // false.
        long interval = now - lastCallTime;
        
        lastCallTime = now;
        
        // 如果间隔在0到1300ms之间，判定为快速触发
        return interval > 0 && interval < 1300;
    }
}
