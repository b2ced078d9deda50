/* Stand-in for the framework's AppConfig (com.baidu.searchbox.config), which no registry serves. */
package com.baidu.searchbox.config;

import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.searchbox.common.runtime.AppRuntime;

/** Build flags the app sets at start (AppConfig.init), its version, and the API server host. */
public final class AppConfig {
    private static boolean dailyBuild;
    private static boolean testMode;
    private static boolean debug;
    private static boolean beta;

    private AppConfig() {
    }

    public static void init(boolean isDailyBuild, boolean isTestMode, boolean isDebug, boolean isBeta) {
        dailyBuild = isDailyBuild;
        testMode = isTestMode;
        debug = isDebug;
        beta = isBeta;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static boolean isDailyBuild() {
        return dailyBuild;
    }

    public static boolean isBeta() {
        return beta;
    }

    public static final class AppInfo {
        private AppInfo() {
        }

        /** The installed version name, or null when it cannot be read. */
        public static String getVersionName() {
            Context context = AppRuntime.getAppContext();
            if (context == null) {
                return null;
            }
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }

    /** The API server host: the app's own saved setting (app.net2.ServerHostConfig). */
    public static final class HostConfig {
        private static final String DEFAULT_HOST = "https://api.app.example";

        private HostConfig() {
        }

        public static String getHost() {
            try {
                Class<?> config = Class.forName("app.net2.ServerHostConfig");
                Object instance = config.getField("INSTANCE").get(null);
                return (String) config.getMethod("getServerHost").invoke(instance);
            } catch (ReflectiveOperationException | RuntimeException e) {
                return DEFAULT_HOST;
            }
        }
    }
}
