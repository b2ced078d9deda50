package debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import appcontext.AppContextHolder;

/**
 * Whether the debug entries (the extra page, the feedback button) are shown: on in a debuggable
 * build, unless set otherwise.
 */
public final class DebugSwitch {
    private static volatile Boolean enabled;

    private DebugSwitch() {
    }

    public static boolean isEnabled() {
        Boolean value = enabled;
        if (value != null) {
            return value;
        }
        Context context = AppContextHolder.getAppContext();
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return isEnabled();
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
