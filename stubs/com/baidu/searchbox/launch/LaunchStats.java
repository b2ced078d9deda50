/* Stand-in for the framework's launch statistics (com.baidu.searchbox.launch), which no registry serves; it keeps and logs the timings. */
package com.baidu.searchbox.launch;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/** How long each named start-up step took (ms). */
public final class LaunchStats {
    private static final Map<String, Long> DURATIONS = new LinkedHashMap<>();

    private LaunchStats() {
    }

    public static void record(String step, long durationMillis) {
        recordDuration(step, durationMillis);
    }

    public static synchronized void recordDuration(String step, long durationMillis) {
        DURATIONS.put(step, durationMillis);
        Log.d("LaunchStats", step + " " + durationMillis + "ms");
    }

    public static synchronized Map<String, Long> getDurations() {
        return new LinkedHashMap<>(DURATIONS);
    }
}
