/* Stand-in for the plug-in framework's record of a loaded plug-in package (no registry serves the framework). */
package plugin;

import com.baidu.megapp.ma.MAActivity;
import com.baidu.megapp.ma.MAActivityGroup;
import com.baidu.megapp.ma.MAFragmentActivity;
import com.baidu.megapp.ma.MAListActivity;
import com.baidu.megapp.proxy.activity.ActivityGroupProxy;
import com.baidu.megapp.proxy.activity.ActivityProxy;
import com.baidu.megapp.proxy.activity.FragmentActivityProxy;
import com.baidu.megapp.proxy.activity.ListActivityProxy;

/** A loaded plug-in: the class loader of its classes, and the theme its activities run in. */
public class LoadedApk {
    public final String packageName;
    public final ClassLoader classLoader;
    private final int theme;

    public LoadedApk(String packageName, ClassLoader classLoader, int theme) {
        this.packageName = packageName;
        this.classLoader = classLoader;
        this.theme = theme;
    }

    /** The proxy activity that runs className, by the plug-in base class it extends; null if it is no plug-in activity. */
    public Class<?> getProxyActivityClass(String packageName, String className) {
        try {
            Class<?> type = classLoader.loadClass(className);
            if (MAFragmentActivity.class.isAssignableFrom(type)) {
                return FragmentActivityProxy.class;
            }
            if (MAListActivity.class.isAssignableFrom(type)) {
                return ListActivityProxy.class;
            }
            if (MAActivityGroup.class.isAssignableFrom(type)) {
                return ActivityGroupProxy.class;
            }
            if (MAActivity.class.isAssignableFrom(type)) {
                return ActivityProxy.class;
            }
        } catch (ClassNotFoundException | RuntimeException e) {
            // not a class of this plug-in
        }
        return null;
    }

    public int getThemeResource(String className) {
        return theme;
    }

    public int getActivityTheme(String className) {
        return getThemeResource(className);
    }
}
