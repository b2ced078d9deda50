/* Stand-in for the plug-in framework's plug-in manager (no registry serves the framework). It installs and reads no
 * plug-in APK: a plug-in package's classes are looked up in the app's own class loader, and its activities run in
 * the app's theme. The proxies name its calls in four ways (loaded apk, environment, plugin, loaded plugin). */
package plugin;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginManager {
    private static final Map<String, LoadedApk> LOADED = new ConcurrentHashMap<>();

    private PluginManager() {
    }

    /** Loads packageName (once) and returns it. */
    public static LoadedApk loadPlugin(Context context, String packageName) {
        return LOADED.computeIfAbsent(packageName, name -> new LoadedApk(name,
                context.getApplicationContext().getClassLoader(), context.getApplicationInfo().theme));
    }

    public static boolean isPluginLoaded(String packageName) {
        return packageName != null && LOADED.containsKey(packageName);
    }

    public static boolean isEnvironmentReady(String packageName) {
        return isPluginLoaded(packageName);
    }

    public static LoadedApk getLoadedApk(String packageName) {
        return packageName == null ? null : LOADED.get(packageName);
    }

    public static LoadedApk getEnvironment(String packageName) {
        return getLoadedApk(packageName);
    }

    public static LoadedApk getPlugin(String packageName) {
        return getLoadedApk(packageName);
    }

    public static LoadedApk getLoadedPlugin(String packageName) {
        return getLoadedApk(packageName);
    }

    public static void unloadPlugin(String packageName) {
        if (packageName != null) {
            LOADED.remove(packageName);
        }
    }

    public static void removeEnvironment(String packageName) {
        unloadPlugin(packageName);
    }

    public static void removeLoadedPlugin(String packageName) {
        unloadPlugin(packageName);
    }

    /** Whether the plug-in's classes are seen from hostLoader: its loader is hostLoader or has it as an ancestor. */
    public static boolean isClassLoaderValid(String packageName, ClassLoader hostLoader) {
        LoadedApk apk = getLoadedApk(packageName);
        for (ClassLoader loader = apk == null ? null : apk.classLoader; loader != null; loader = loader.getParent()) {
            if (loader == hostLoader) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSameClassLoader(String packageName, ClassLoader hostLoader) {
        return isClassLoaderValid(packageName, hostLoader);
    }

    public static boolean isClassLoaderAttached(String packageName, ClassLoader hostLoader) {
        return isClassLoaderValid(packageName, hostLoader);
    }

    /** The plug-in's classes are the app's own, so there is no loader to attach. */
    public static void attachClassLoader(String packageName) {
    }
}
