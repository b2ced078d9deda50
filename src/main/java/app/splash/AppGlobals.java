/*
 * Process-wide shortcuts for the debug flag, the application context and the settings store. The
 * flag and the context are read once, when the class initializes; getSettings asks the holder on
 * every call.
 */
package app.splash;

import android.content.Context;

import com.baidu.searchbox.config.AppConfig;

import app.services2.FlagStoreHolder;
import appcontext.AppContextHolder;
import app.services2.FlagStore;

/**
 * 应用全局静态变量与工具方法
 */

public class AppGlobals {

    public static boolean debug = AppConfig.isDebug();

    public static Context appContext = AppContextHolder.getAppContext();

    public static Context getAppContext() {
        return appContext;
    }

    public static FlagStore getSettings() {
        return FlagStoreHolder.getInstance();
    }
}
