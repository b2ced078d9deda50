package ls;

import android.text.TextUtils;

/**
 * Tells the app's helper processes apart by their names: the media and helios helper processes,
 * and the sandboxed renderer processes.
 */
public final class ProcessNameUtils {
    static final String[] SUB_PROCESS_SUFFIXES = {":media", ":helios"};
    static final String SANDBOX_MARK = ":sandboxed_process";

    private ProcessNameUtils() {
    }

    public static boolean isSubProcess(String processName) {
        if (TextUtils.isEmpty(processName)) {
            return false;
        }
        for (String suffix : SUB_PROCESS_SUFFIXES) {
            if (processName.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSandboxProcess(String processName) {
        return !TextUtils.isEmpty(processName) && processName.contains(SANDBOX_MARK);
    }
}
