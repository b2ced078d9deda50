/* Stand-in for the Pyramid multi-process runtime (com.baidu.pyramid), which no registry serves. */
package com.baidu.pyramid.runtime.multiprocess;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/** Tells which process this is: the main process carries the package name, others add ":name". */
public final class ProcessUtils {
    private static volatile String processName;

    private ProcessUtils() {
    }

    public static String getCurrentProcessName() {
        String name = processName;
        if (name == null) {
            name = findProcessName();
            processName = name;
        }
        return name;
    }

    public static boolean isMainProcess() {
        Context context = MultiProcess.getAppContext();
        String name = getCurrentProcessName();
        if (context == null || name == null) {
            return name == null || !name.contains(":");
        }
        return name.equals(context.getPackageName());
    }

    private static String findProcessName() {
        String name = Application.getProcessName();
        if (name != null && !name.isEmpty()) {
            return name;
        }
        Context context = MultiProcess.getAppContext();
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int len = in.read(buf);
            int end = 0;
            while (end < len && buf[end] != 0) {
                end++;
            }
            if (end > 0) {
                return new String(buf, 0, end, StandardCharsets.UTF_8).trim();
            }
        } catch (Exception ignored) {
        }
        return context != null ? context.getPackageName() : null;
    }
}
