package playerconfig;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import playeroptions.CyberDefaultOptions;

/**
 * Process-wide settings of the media player: the context it runs with, whether it is enabled,
 * and the options it plays with.
 */
public final class CyberSettings {
    private static volatile Context appContext;
    private static volatile boolean enabled;
    private static volatile CyberDefaultOptions options = new CyberDefaultOptions();

    private CyberSettings() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setOptions(CyberDefaultOptions value) {
        if (value != null) {
            options = value;
        }
    }

    public static CyberDefaultOptions getOptions() {
        return options;
    }

    /** True when the host app is a debuggable build. */
    public static boolean isDebug() {
        Context context = appContext;
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
