/*
 * Static switches: debugEnabled copies AppConfig.isDebug() when the class loads, and legacyMode
 * starts false.
 */
package app.config5;

import com.baidu.searchbox.config.AppConfig;

public final class DebugFlags {

    public static boolean debugEnabled = AppConfig.isDebug();

    public static boolean legacyMode = false;
}
