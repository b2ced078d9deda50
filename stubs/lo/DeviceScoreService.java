/* Stand-in for the device-score SDK's service (lo), which no registry serves: it rates the device from its processor count and memory instead of the SDK's benchmark. */
package lo;

import android.app.ActivityManager;
import android.content.Context;

/** Rates the device: 1 low, 2 middle, 3 top tier. */
public class DeviceScoreService {
    public static final String SERVICE_REFERENCE = "device_score";

    public int computeScore(Context context) {
        int cores = Runtime.getRuntime().availableProcessors();
        long memory = 0;
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            memory = info.totalMem;
        }
        long gb = 1024L * 1024L * 1024L;
        if (cores >= 8 && memory >= 6 * gb) {
            return 3;
        }
        return cores >= 4 && memory >= 3 * gb ? 2 : 1;
    }
}
