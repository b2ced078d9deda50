package process;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Names the process this code runs in. Secondary processes carry a ":suffix" after the package
 * name; the main process has none.
 */
public final class ProcessUtils {
    private static String currentName;

    private ProcessUtils() {
    }

    public static String getCurrentProcessName() {
        if (currentName != null) {
            return currentName;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            currentName = Application.getProcessName();
        }
        if (currentName == null || currentName.isEmpty()) {
            currentName = readCmdline();
        }
        return currentName;
    }

    public static boolean isMainProcess(String processName) {
        return processName != null && !processName.isEmpty() && !processName.contains(":");
    }

    private static String readCmdline() {
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return end > 0 ? new String(buffer, 0, end, StandardCharsets.UTF_8).trim() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
