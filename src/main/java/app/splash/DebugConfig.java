/*
 * Holds the debug flag, copied once from AppConfig when the class initializes.
 */
package app.splash;

import com.baidu.searchbox.config.AppConfig;

/**
 * 调试开关
 */
public class DebugConfig {

    public static boolean debug = AppConfig.isDebug();
}
