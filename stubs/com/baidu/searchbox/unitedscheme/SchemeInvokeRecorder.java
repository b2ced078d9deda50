/* Stand-in for the united-scheme framework's invoke recorder, which no registry serves. */
package com.baidu.searchbox.unitedscheme;

import android.app.ActivityManager;
import android.content.Context;

import com.baidu.searchbox.common.runtime.AppRuntime;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** The schemes invoked lately, oldest first; callers bound its size. */
public final class SchemeInvokeRecorder {
    public static final Queue<Object> records = new ConcurrentLinkedQueue<>();

    private SchemeInvokeRecorder() {
    }

    /** Whether to drop the oldest record before adding one: the device is low on memory. */
    public static boolean shouldEvict() {
        Context context = AppRuntime.getAppContext();
        if (context == null || records.isEmpty()) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.lowMemory;
    }
}
